/*
 * Empty public class with no fields, methods or behaviour.
 */
package com.lanvetia.jupaoapp.ui;

public class test {
}
