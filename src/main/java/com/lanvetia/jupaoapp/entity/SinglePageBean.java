/*
 * Holds one page's doc_content string, which is null when the data omits it.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class SinglePageBean implements Serializable {
    private String doc_content;

    public String getDoc_content() {
        return doc_content;
    }
}
