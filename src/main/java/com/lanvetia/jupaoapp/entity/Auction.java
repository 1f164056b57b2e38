package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class Auction implements Serializable {
    /**
     * auction_id : 1
     * title : 迷失的拉普拉斯犬草蛾拉布拉多犬牧羊犬
     * subtitle : 马上进入即可拍卖
     * notice : 竞拍须知
     * thumb : /Upload/media/android/2018/04/01/092023017017059595f906c3f.png
     * earnest_money : 100
     * price : 6
     * hits : 32
     * status : 1
     * end_time : 1520231400
     * user_status : 退拍
     * bid_num : 666
     */
    
    public int auction_id;
    
    public String title;
    
    public String subtitle;
    
    public String notice;
    
    public String content;
    
    public String thumb;
    
    /**
     * Text while price is an int, so the two cannot be compared without parsing.
     */
    public String earnest_money;
    
    public int price;
    
    public int hits;
    
    public int status;
    
    /**
     * Text here, although other beans carry timestamps as numbers; parse before comparing.
     */
    public String end_time;
    
    public int user_id;
    
    public String nickname;
    
    public String user_status;
    
    public int bid_num;

}
