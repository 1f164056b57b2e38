// Small replacement of the Leto game SDK's order query result for this project: it holds what it is
// given.
package com.vallavan.lib.leto.api.bean;

public class QueryOrderResultBean {

    public int status;
    public String cp_order_id;

    public int getStatus() {
        return status;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }
}
