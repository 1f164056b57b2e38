/*
 * Request object that extends BaseRequestBean, takes no context, and adds only an open_token that
 * defaults to "YOUR_OPEN_TOKEN".
 */
package com.vallavan.lib.leto.mgc.bean;

import com.pelnefen.game.base.bean.BaseRequestBean;

public class GetPrivacyContentRequestBean extends BaseRequestBean  {
    public String open_token = "YOUR_OPEN_TOKEN";

    public String getOpen_token() {
        return open_token;
    }

    public void setOpen_token(String open_token) {
        this.open_token = open_token;
    }
}
