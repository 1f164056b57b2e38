package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

/**
 * Holds one question and its content. tag is the only writable field and defaults to false when
 * the data omits it, so it can be toggled on the object.
 */
public class FaqListBean implements Serializable {
    private String title;
    private String content;
    private boolean tag;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
