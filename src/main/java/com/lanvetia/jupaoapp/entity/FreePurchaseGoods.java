package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class FreePurchaseGoods implements Serializable{

    /**
     * supplier : 武汉代测试供应商
     * goods_name : 测试商品3
     * goods_id : 940
     * original_img : /Uploads/Picture/2019-06-18/5d07b966667ca.jpg
     * market_price : 6.00
     * store_count : 993
     * virtual_sales_sum : 7
     * diamond : 0.800
     * exp : 177
     */

    public String supplier;
    public String goods_name;
    public int goods_id;
    public String original_img;
    public String market_price;
    public int store_count;
    public int virtual_sales_sum;
    /**
     * Text with three decimals ("0.800") while market_price uses two; parse with BigDecimal to
     * keep exact values.
     */
    public String diamond;
    public int exp;
}
