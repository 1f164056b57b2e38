package com.peldevo.scenemodule.model;

/**
 * The task platform's answer to the account sync: the status and the member with its uid.
 */
public class LoginBean {

    private int status;
    private MemberBean member;

    public int getStatus() {
        return status;
    }

    public MemberBean getMember() {
        return member;
    }

    public static class MemberBean {
        private int uid;

        public int getUid() {
            return uid;
        }
    }
}
