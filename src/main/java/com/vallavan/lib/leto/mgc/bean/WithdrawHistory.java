/*
 * Plain record of one withdrawal history entry: an amount, a coin name, a content text, a creation
 * time, and integer status and type codes. There is no constructor logic and there are no checks,
 * so each field starts at 0 or null until it is set.
 */
package com.vallavan.lib.leto.mgc.bean;

public class WithdrawHistory {
    /**
     * Held as a float, so it keeps only about seven significant digits, and values such as 0.1 are
     * not stored exactly.
     */
    public float amount;
    public String coin_name;
    public String content;
    /**
     * The creation time stays a string, and no date parsing or time-zone handling happens here.
     */
    public String create_time;
    public int status;
    public int type;


    public float getAmount() {
        return amount;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
