/*
 * Plain holder for a channel_id, an ad_type and a list of Infos entries, each with the ints
 * plarform_id, num, listorder and strategy_type; every accessor stores or returns its value
 * unchanged.
 */
package com.peldevo.scenemodule.model;

import java.util.List;

public class StrategysBean {

    private int channel_id;
    private int ad_type;
    /**
     * The list keeps whatever order it was given; nothing here sorts it by listorder, and the
     * getter returns the same reference.
     */
    private List<Infos> infos;

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setInfos(List<Infos> infos) {
        this.infos = infos;
    }

    public List<Infos> getInfos() {
        return infos;
    }


    /**
     * Static nested, so entries can be built on their own; all four fields read 0 until set.
     */
    public static class Infos {

        private int plarform_id;
        private int num;
        private int listorder;
        private int strategy_type;

        public void setPlarform_id(int plarform_id) {
            this.plarform_id = plarform_id;
        }

        public int getPlarform_id() {
            return plarform_id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public void setListorder(int listorder) {
            this.listorder = listorder;
        }

        public int getListorder() {
            return listorder;
        }

        public void setStrategy_type(int strategy_type) {
            this.strategy_type = strategy_type;
        }

        public int getStrategy_type() {
            return strategy_type;
        }
    }
}
