// Small replacement of the Leto game SDK's order query request for this project: it holds what it
// is given.
package com.vallavan.lib.leto.api.bean;

import com.pelnefen.game.base.bean.BaseRequestBean;

public class QueryOrderRequestBean extends BaseRequestBean {

    public String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
