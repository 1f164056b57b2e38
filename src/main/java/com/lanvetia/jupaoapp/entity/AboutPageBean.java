/*
 * Holds five read-only text fields of an about page. With no setters, any field the data omits
 * stays null.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class AboutPageBean implements Serializable {
    private String about;
    private String email;
    private String kefu;
    private String mp;
    private String tel;

    public String getAbout() {
        return about;
    }

    public String getEmail() {
        return email;
    }

    public String getKefu() {
        return kefu;
    }

    public String getMp() {
        return mp;
    }

    public String getTel() {
        return tel;
    }
}
