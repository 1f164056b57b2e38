/*
 * Holds an article's title and content, both read-only strings that are null when absent.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class ArticleDetailsBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
