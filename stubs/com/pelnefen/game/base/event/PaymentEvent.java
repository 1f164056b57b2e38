// Small replacement of the Leto game SDK's payment event for this project: it holds what it is
// given.
package com.pelnefen.game.base.event;

public class PaymentEvent {

    public String appId;
    public int status;
    public String cpOrderId;
    public String orderId;
    public float money;

    public String getAppId() {
        return appId;
    }

    public int getStatus() {
        return status;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getMoney() {
        return money;
    }
}
