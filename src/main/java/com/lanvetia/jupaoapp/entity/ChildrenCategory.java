/*
 * Holds a subcategory with an int cat_id, unlike GoodsCategoryBean's string cat_id, plus name and
 * image strings.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class ChildrenCategory implements Serializable {
    private int cat_id;
    private String name;
    private String image;

    public int getCat_id() {
        return cat_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
