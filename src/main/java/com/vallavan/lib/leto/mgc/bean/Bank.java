/*
 * Pairs an int bank code with a bank name, each exposed by a plain getter and setter.
 */
package com.vallavan.lib.leto.mgc.bean;

/**
 * @Description 银行model
 */
public class Bank {

    public int bank_code;

    public String bank_name;

    public int getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_code(int bank_code) {
        this.bank_code = bank_code;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
