/*
 * Holds a single diamond value as a public text field with no getter.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class TodayTradeVolumBean implements Serializable {
    public String diamond;
}
