package com.lzy.okgo.model;

/**
 * Small replacement of the OkGo library for this project: the token field the app writes after
 * login and at start-up.
 */
public class Constant {
    public static String TOKEN = "";
}
