/*
 * Holds one article list entry. article_id and add_time are strings, so any numeric or date use
 * needs parsing by the caller.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class ArticleBean implements Serializable {
    private String article_id;
    private String title;
    private String add_time;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }
}
