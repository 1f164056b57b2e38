/*
 * Plain mutable holder for the string fields that describe the outcome of an action: a code and
 * message, two phone numbers, a request id, and a verification token and order id. Each field is
 * read and written through a getter/setter pair, and toString renders the whole object as JSON.
 */
package com.lanvetia.jupaoapp.utils.ox;

import com.alibaba.fastjson.JSON;

public class ActionResult {
    /**
     * Fields have package-private access, so classes in this package can also assign them directly
     * without going through the setters.
     */
    String action_type;
    String code;
    String msg;
    String tel;
    String order_tel;
    String request_id;
    String verify_token;
    String verify_order_id;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOrder_tel() {
        return order_tel;
    }

    public void setOrder_tel(String order_tel) {
        this.order_tel = order_tel;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }

    public String getVerify_order_id() {
        return verify_order_id;
    }

    public void setVerify_order_id(String verify_order_id) {
        this.verify_order_id = verify_order_id;
    }

    @Override
    public String toString() {
        // fastjson builds the JSON from the public getters, so each key follows the getter name
        // (for example action_type), and by default fields still null are left out of the output.
        return JSON.toJSONString(this);
    }
}
