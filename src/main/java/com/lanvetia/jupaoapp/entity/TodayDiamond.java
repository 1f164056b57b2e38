/*
 * Holds a single diamond amount, kept as text and read through getDiamond.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class TodayDiamond implements Serializable {
    private String diamond;

    public String getDiamond() {
        return diamond;
    }
}
