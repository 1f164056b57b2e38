/*
 * Login result: the access and refresh tokens plus the profile. LoginActivity saves the tokens
 * and, once a phone is bound, the profile from this object.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String access_token;
    private String refresh_token;
    private UserInfoBean user_info;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }
}
