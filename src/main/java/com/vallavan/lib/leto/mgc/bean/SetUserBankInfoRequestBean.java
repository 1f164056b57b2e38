/*
 * Request object that passes the context to its parent constructor and carries a bank code, a name
 * and an account string. bank_code is an int, so it can be compared with the codes that
 * getBankByCode searches in the bank info result.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

public class SetUserBankInfoRequestBean extends BaseUserRequestBean {

    public int bank_code;
    public String real_name;
    public String bank_account;

    public SetUserBankInfoRequestBean(Context mContext) {
        super(mContext);
    }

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
