/*
 * One video entry: a thumbnail, a title and a url, each kept as text.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class VideoListBean implements Serializable {
    private String thumb;
    private String title;
    private String url;

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
