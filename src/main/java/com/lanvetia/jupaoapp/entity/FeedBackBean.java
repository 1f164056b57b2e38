/*
 * Holds one feedback entry: its content text and an int msg_id, which is 0 when absent.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class FeedBackBean implements Serializable {
    private String content;
    private int msg_id;

    public String getContent() {
        return content;
    }

    public int getMsg_id() {
        return msg_id;
    }
}
