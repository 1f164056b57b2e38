/*
 * A serializable holder for one public ranking_list string.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class LinkInfo implements Serializable {
    public String ranking_list;
}
