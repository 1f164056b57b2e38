/*
 * Holds a top-level category with its subcategories and ads. choose is the only writable field and
 * defaults to false, so selection can be marked directly on the object.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsCategory implements Serializable {
    private String name;
    private boolean choose;
    private List<ChildrenCategory> children;
    private List<AdBean> ad;

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public List<ChildrenCategory> getChildren() {
        return children;
    }

    public List<AdBean> getAd() {
        return ad;
    }
}
