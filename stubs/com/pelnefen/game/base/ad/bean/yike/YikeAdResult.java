// Small replacement of the Leto game SDK's ad server answer for this project: it holds what it is
// given.
package com.pelnefen.game.base.ad.bean.yike;

import java.util.List;
public class YikeAdResult {

    public List<Data> data;
}
