/*
 * Holds an int status and an int version, read through the two getters.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class VersionStateBean implements Serializable {
    private int status;
    private int version;

    public int getStatus() {
        return status;
    }

    public int getVersion() {
        return version;
    }
}
