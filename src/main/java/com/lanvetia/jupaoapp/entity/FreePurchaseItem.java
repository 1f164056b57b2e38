/*
 * A serializable category entry that groups a list of FreePurchaseGoods under cat_id, name, remark
 * and ico. These four fields match, in order, the arguments of FreePurchaseHeader's constructor.
 * Each goodsList entry is a FreePurchaseGoods, the type that FreePurchaseGoodsSection's item
 * constructor takes, so one category can become a header row followed by one item row per goods.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class FreePurchaseItem implements Serializable {

    /**
     * cat_id : 252
     * name : 供应商购买
     * remark : 供应商购买的陆台赠送
     * ico :
     * goodsList : [{"supplier":"深圳代测试供应商","goods_name":"测试商品6","goods_id":955,"market_price":"30.00","store_count":1,"virtual_sales_sum":0,"diamond":"25.000","exp":"1000","original_img":"/Uploads/Picture/2019-06-18/5d07b6c9cb611.jpg"},{"supplier":"深圳代测试供应商","goods_name":"测试商品7","goods_id":956,"market_price":"30.00","store_count":1,"virtual_sales_sum":0,"diamond":"25.000","exp":"1000","original_img":"/Uploads/Picture/2019-06-18/5d07b72304312.jpg"},{"supplier":"深圳代测试供应商","goods_name":"测试商品8","goods_id":957,"market_price":"30.00","store_count":1,"virtual_sales_sum":0,"diamond":"25.000","exp":"1000","original_img":"/Uploads/Picture/2019-06-18/5d07b76d7fa11.jpg"},{"supplier":"深圳代测试供应商","goods_name":"测试商品9","goods_id":958,"market_price":"30.00","store_count":1,"virtual_sales_sum":0,"diamond":"25.000","exp":"1000","original_img":"/Uploads/Picture/2019-06-18/5d07b7c938b1a.jpg"},{"supplier":"深圳代测试供应商","goods_name":"测试商品10","goods_id":959,"market_price":"30.00","store_count":1,"virtual_sales_sum":0,"diamond":"25.000","exp":"1000","original_img":"/Uploads/Picture/2019-06-18/5d07b831211f4.jpg"},{"supplier":"深圳代测试供应商","goods_name":"测试商品11","goods_id":960,"market_price":"30.00","store_count":1,"virtual_sales_sum":0,"diamond":"25.000","exp":"1000","original_img":"/Uploads/Picture/2019-06-18/5d07b878bbf25.jpg"}]
     */

    public int cat_id;
    public String name;
    public String remark;
    public String ico;
    /**
     * goodsList is null until it is set, so callers that loop over it must check for null first.
     */
    public List<FreePurchaseGoods> goodsList;


}
