/*
 * A serializable record of a single bid: the bidder's user_id, nickname and head_pic, together
 * with price and addtime.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;

public class BidRecord implements Serializable {
    /**
     * price : 32
     * addtime : 1521962446
     */
    
    public int user_id;
    
    public String nickname;
    
    public int price;
    
    public int addtime;
    
    public String head_pic;

}
