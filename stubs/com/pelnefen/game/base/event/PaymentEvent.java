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

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getMoney() {
        return money;
    }
}
