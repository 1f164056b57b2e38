/*
 * A serializable category header whose cat_id, name, remark and ico are filled by its only
 * constructor and stay public and writable afterwards.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class FreePurchaseHeader implements Serializable {
    public int cat_id;
    public String name;
    public String remark;
    public String ico;

    public FreePurchaseHeader(int cat_id, String name, String remark,String ico) {
        this.cat_id = cat_id;
        this.name = name;
        this.remark = remark;
        this.ico = ico;
    }
}
