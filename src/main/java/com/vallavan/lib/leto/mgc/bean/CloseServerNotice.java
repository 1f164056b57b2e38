/*
 * Holds notice content as strings (background colour, background picture, text, logo, name,
 * publish date and title) plus an int is_win flag, each with a plain getter and setter.
 */
package com.vallavan.lib.leto.mgc.bean;

/**
 * @Description 下线公告bean
 */
public class CloseServerNotice {

    /**
     * Kept as raw text. Nothing here parses it into a colour, so any format check is left to
     * whoever reads it.
     */
    public String bg_color;

    public String bg_pic;

    public String content;

    /**
     * An int, not a boolean; this bean gives no value a meaning.
     */
    public int is_win;

    public String logo;

    public String name;

    /**
     * Also raw text: this bean does no date parsing or validation.
     */
    public String publish_date;

    public String title;

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public String getContent() {
        return content;
    }

    public int getIs_win() {
        return is_win;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public String getTitle() {
        return title;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
