/*
 * A serializable lottery record. Its scalar fields are public, mostly Strings, with is_join,
 * is_win and is_accept as ints. Nested data comes as a list of Image, lists of LotteryUser for
 * users and winners, and an ExpressInfo that carries delivery details and an ExpressBean for
 * tracking.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Lottery implements Serializable {
    /**
     * lottery_id : 5
     * title : 测试抽奖2
     * original_img : /Uploads/Picture/2018-10-20/5bcaff9840cba.png
     * status : 1
     * open_type : 1
     * open_time : 1540294499
     * content : <p>山东省</p>
     * amount : 0.00
     * join_sum : 1
     * users : [{"user_id":"1","nickname":"1111","head_pic":""}]
     * open_num :
     * is_join : 1
     * is_win : 2
     * diamond : 1
     */
    
    public String lottery_id;
    
    public String title;
    
    public List<Image> images;
    
    public String original_img;
    
    public String status;
    
    public String open_type;
    
    public String open_time;
    
    public String content;
    
    public String amount;
    
    public String join_sum;
    
    public String open_num;
    
    public int is_join;
    
    public int is_win;
    
    public String diamond;
    
    public List<LotteryUser> users;
    
    /**
     * winners is declared as ArrayList, not List, so any value assigned to it must be an
     * ArrayList.
     */
    public ArrayList<LotteryUser> winners;
    
    public String remark;
    
    public int is_accept;
    
    public ExpressInfo express;
    
    public String notice;

    public static class Image implements Serializable{
    
        public String image_url;
        
        public int lottery_id;
        
    }

    public static class ExpressInfo implements Serializable{
    
        public String consignee;
    
        public String mobile;
    
        public String address;
    
        public String shipping_name;
    
        public String invoice_no;
        
        public String shipping_code;
        
        /**
         * delivery reuses ExpressBean, whose TracesBean entries are Serializable, so an
         * ExpressInfo serializes together with its tracking events.
         */
        public ExpressBean delivery;
        
    }
}
