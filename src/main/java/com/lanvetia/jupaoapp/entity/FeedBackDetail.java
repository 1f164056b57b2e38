/*
 * Holds one feedback thread: the content and its time, a remark and its time, and photo addresses.
 * The remark fields may be null, and photo is null rather than empty when omitted.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class FeedBackDetail implements Serializable {
    private String content;
    private String msg_time;
    private String remark;
    private String remark_time;
    private List<String> photo;

    public String getContent() {
        return content;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemark_time() {
        return remark_time;
    }

    public List<String> getPhoto() {
        return photo;
    }
}
