/*
 * Generic envelope for every answer. JsonCallback passes the parsed object on only when code is 1,
 * 40840 or 40841, and turns any other code into an error carrying msg.
 */
package com.lanvetia.jupaoapp.http;

import java.io.Serializable;

/**
 * The server's answer: {"code":1,"msg":"...","data":...}; code 1 is success.
 */
public class LjbResponse<T> implements Serializable {
    private int code;
    private String msg;
    /**
     * The payload type comes from the type argument the callback subclass names, for example
     * LjbResponse<UserBean>.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
