/*
 * Holds a title, content, btnDes text and an int imageUrl. Every field has a setter, so instances
 * can be built in code as well as parsed. Because imageUrl is an int, it cannot carry a text
 * address.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private String title;
    private String content;
    private String btnDes;
    private int imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnDes() {
        return btnDes;
    }

    public void setBtnDes(String btnDes) {
        this.btnDes = btnDes;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }
}
