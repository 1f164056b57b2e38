/*
 * A serializable detail view of one free-purchase goods item. Next to the fields that
 * FreePurchaseGoods also has, it adds type, buy_limit, video, goods_remark, goods_content and a
 * photo list.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class FreePurchaseGoodsDetail implements Serializable {

    /**
     * type : 1
     * supplier : 武汉代测试供应商
     * goods_id : 969
     * goods_name : 测试商品18
     * diamond : 5.00
     * exp : 1000
     * market_price : 50.00
     * store_count : 100
     * buy_limit : 0
     * photo : [{"goods_id":"969","image_url":"/Uploads/images/goods/2c2a7ca46076e1cb4ffea2ebc2f56f68.jpg"}]
     * video : /uploads/videos/goods/2e61c41f506e0db5c69e2b071a76b3c6.mp4
     * goods_remark : 测试商品18(2个鳞鲍)
     */

    public int type;
    public String supplier;
    public int goods_id;
    public String goods_name;
    public String diamond;
    public int exp;
    public String market_price;
    public int store_count;
    public int buy_limit;
    public String video;
    public String goods_remark;
    public String goods_content;
    public List<Photo> photo;
    public int virtual_sales_sum;

    /**
     * This Photo pairs an int goods_id with image_url, whereas Album.Photo has img_url, so the two
     * classes cannot stand in for each other.
     */
    public static class Photo implements Serializable{
    
        public int goods_id;

        public String image_url;

    }


}
