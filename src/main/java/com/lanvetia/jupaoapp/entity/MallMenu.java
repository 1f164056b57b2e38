/*
 * A serializable menu entry that pairs a title with an int iconId.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class MallMenu implements Serializable {
    public String title;

    public int iconId;
}
