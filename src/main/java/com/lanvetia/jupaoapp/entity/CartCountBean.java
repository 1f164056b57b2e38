/*
 * Holds a single count, which is 0 when the answer omits it.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class CartCountBean implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
