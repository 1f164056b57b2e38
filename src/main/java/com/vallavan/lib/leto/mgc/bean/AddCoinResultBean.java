/*
 * Holds the coin counts returned after adding coins, with plain accessors and a factory for fixed
 * sample values.
 */
package com.vallavan.lib.leto.mgc.bean;

/**
 * @Description 添加金币返回数据
 */
public class AddCoinResultBean {

    public int add_coins;

    public int left_coins;

    public int total_coins;

    /**
     * Builds an instance with set numbers (added 10, left 10, total 1111) without reading any
     * response.
     */
    public static AddCoinResultBean debugFakeData() {
        AddCoinResultBean bean = new AddCoinResultBean();
        bean.setAdd_coins(10);
        bean.setLeft_coins(10);
        bean.setTotal_coins(1111);
        return bean;
    }

    public int getAdd_coins() {
        return add_coins;
    }

    public int getLeft_coins() {
        return left_coins;
    }

    public int getTotal_coins() {
        return total_coins;
    }

    public void setAdd_coins(int add_coins) {
        this.add_coins = add_coins;
    }

    public void setLeft_coins(int left_coins) {
        this.left_coins = left_coins;
    }

    public void setTotal_coins(int total_coins) {
        this.total_coins = total_coins;
    }
}
