package com.peldevo.scenemodule.model;

import java.util.List;

/**
 * The extra rewards for right answers: for each, how many more right answers it needs (limit) and
 * whether it can be taken now (status 1).
 */
public class IdiomExtraRewardBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int status;
        private int limit;

        public int getStatus() {
            return status;
        }

        public int getLimit() {
            return limit;
        }
    }
}
