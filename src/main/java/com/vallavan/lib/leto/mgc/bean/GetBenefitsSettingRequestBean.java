/*
 * Request object that passes the given context to its parent constructor and adds an open_token
 * field. That field holds the literal "YOUR_OPEN_TOKEN" until setOpen_token replaces it.
 */
package com.vallavan.lib.leto.mgc.bean;

import android.content.Context;

public class GetBenefitsSettingRequestBean extends BaseUserRequestBean {

    public String open_token = "YOUR_OPEN_TOKEN";


    public GetBenefitsSettingRequestBean(Context mContext) {
        super(mContext);
    }
    public String getOpen_token() {
        return open_token;
    }

    public void setOpen_token(String open_token) {
        this.open_token = open_token;
    }
}
