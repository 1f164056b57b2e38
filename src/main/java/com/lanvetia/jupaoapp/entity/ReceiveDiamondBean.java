/*
 * An empty Serializable type with no fields, so parsing data into it keeps nothing.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class ReceiveDiamondBean implements Serializable {
}
