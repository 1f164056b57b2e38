/*
 * Holds an account number, a real name and an int bank code with plain accessors. The code field
 * has the same name and int type as the one in Bank.
 */
package com.vallavan.lib.leto.mgc.bean;

/**
 * @Description 银行账户model
 */
public class BankAccount {

    public String bank_account;

    public int bank_code;

    public String real_name;

    public String getBank_account() {
        return bank_account;
    }

    public int getBank_code() {
        return bank_code;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_code(int bank_code) {
        this.bank_code = bank_code;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
