/*
 * A serializable log entry with public fields named after the keys in the sample shown below the
 * class line.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class ActiveLogBean implements Serializable{
    /**
     * log_id : 1
     * desc : 活力
     * type : 1
     * score : +1
     * change_time : 1520426400
     */

    
    public int log_id;
    
    public String desc;
    
    public int type;
    
    public String score;
    
    public long change_time;

}
