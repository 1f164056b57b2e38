/*
 * Holds a category's id and name, both strings; here cat_id is not an int.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class GoodsCategoryBean implements Serializable {
    private String cat_id;
    private String name;

    public String getCat_id() {
        return cat_id;
    }

    public String getName() {
        return name;
    }
}
