package com.peldevo.scenemodule.model;

/**
 * The task platform's plain answer: a status (1 is success), a message, the reward multiple of
 * the "super reward" and the log id of a reported action.
 */
public class NormalCallBack {

    private int status;
    private String msg;
    private int doubling;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getDoubling() {
        return doubling;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String logid;

        public String getLogid() {
            return logid;
        }
    }
}
