/*
 * Carries the single key value returned by a mobile check.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class VerifyMobileBean implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }
}
