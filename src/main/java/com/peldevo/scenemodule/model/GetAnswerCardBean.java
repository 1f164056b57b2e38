/*
 * Plain holder for cardnum, getcardnum, msg, status, code and card_cdtime, each stored and
 * returned unchanged.
 */
package com.peldevo.scenemodule.model;

public class GetAnswerCardBean {

    private int cardnum;
    private String msg;
    /**
     * status and code are independent ints; nothing here derives one from the other.
     */
    private int status;
    /**
     * The only long field. Values beyond the int range survive here but would wrap if cast to int:
     * 3000000000 becomes -1294967296.
     */
    private long card_cdtime;
    private int getcardnum;
    private int code;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCardnum() {
        return cardnum;
    }

    public void setCardnum(int cardnum) {
        this.cardnum = cardnum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCard_cdtime() {
        return card_cdtime;
    }

    public void setCard_cdtime(long card_cdtime) {
        this.card_cdtime = card_cdtime;
    }

    public int getGetcardnum() {
        return getcardnum;
    }

    public void setGetcardnum(int getcardnum) {
        this.getcardnum = getcardnum;
    }
}
