/*
 * Holds one ranking row: head_pic, nickname and a diamond amount, all strings, so ordering by
 * amount needs parsing.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class RankingListBean implements Serializable {
    private String head_pic;
    private String nickname;
    private String diamond;

    public String getHead_pic() {
        return head_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDiamond() {
        return diamond;
    }
}
