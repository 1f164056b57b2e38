package com.peldevo.scenemodule.model;

import java.util.List;

/**
 * The ad strategy: for each ad type the platforms in turn (strategys), and each platform's app
 * and placement ids (ads).
 */
public class AdStrategyNew {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<StrategysBean> strategys;
        private List<AdsBean> ads;

        public List<StrategysBean> getStrategys() {
            return strategys;
        }

        public List<AdsBean> getAds() {
            return ads;
        }
    }
}
