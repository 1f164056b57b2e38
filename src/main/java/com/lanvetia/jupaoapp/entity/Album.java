/*
 * A serializable album entry whose photo list holds nested Photo objects, each wrapping one
 * img_url string. Its public fields are named after the sample's keys and are read and written
 * directly.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class Album implements Serializable {
    /**
     * img_id : 1
     * title :
     * thumb : /Upload/android/2018/02/03/8084917988089880f1d5f978a.jpg
     * status : 0
     * photo : [{"img_url":"/Upload/goods//gt11241/orig1519284523_161348.jpg"},{"img_url":"/Upload/goods//gt11241/orig1519284523_161352.jpg"},{"img_url":"/Upload/goods//gt11241/orig1519284523_161355.jpg"}]
     */
    
    public long img_id;
    
    public String title;
    
    public String thumb;
    
    public int status;
    
    public List<Photo> photo;
    
    /**
     * Photo is static, so it can be created without an Album, and it is Serializable, so the photo
     * list can be serialized along with its album.
     */
    public static class Photo implements Serializable {
        /**
         * img_url : /Upload/goods//gt11241/orig1519284523_161348.jpg
         */
        
        public String img_url;
    }

}
