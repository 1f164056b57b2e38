/*
 * Holds one saved delivery address. is_default is its only writable field, so that flag can be
 * changed on the object after it has been read.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class AddressListBean implements Serializable {
    private int address_id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * is_default is an int flag, not a boolean, and its values are not defined here. It is 0 when
     * unset.
     */
    private int is_default;

    public int getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
