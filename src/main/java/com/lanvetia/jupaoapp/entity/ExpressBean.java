/*
 * A serializable shipment-tracking record. The top-level fields identify the shipment and the
 * result of the query, while Traces holds one TracesBean per tracking event, each pairing an
 * AcceptTime string with an AcceptStation description. Field names start with capitals to match
 * the keys in the sample, and the accessors follow bean naming, with isSuccess for the boolean.
 */
package com.lanvetia.jupaoapp.entity;

import java.io.Serializable;
import java.util.List;

public class ExpressBean implements Serializable {
    /**
     * LogisticCode : 123401507414
     * ShipperCode : SF
     * State : 3
     * EBusinessID : YOUR_EBUSINESS_ID
     * Success : true
     * Traces : [{"AcceptTime":"2018-03-30 09:59:35","AcceptStation":"已收件"},{"AcceptTime":"2018-03-30 12:31:25","AcceptStation":"快件到达 【武胜服务站】"},{"AcceptTime":"2018-03-31 13:45:30","AcceptStation":"快件到达 【长沙口岸办理点】"},{"AcceptTime":"2018-03-31 21:44:24","AcceptStation":"快件已发出 下一站【长沙】"},{"AcceptTime":"2018-04-01 02:39:00","AcceptStation":"快件到达 【长沙分部】"},{"AcceptTime":"2018-04-01 07:21:01","AcceptStation":"快件离开 【长沙分部】发往【长沙】"},{"AcceptTime":"2018-04-01 15:38:13","AcceptStation":"快件到达 【长口汉商仓】"},{"AcceptTime":"2018-04-01 18:13:55","AcceptStation":"快件离开 【长口汉商仓】发往【海关】"},{"AcceptTime":"2018-04-02 09:09:06","AcceptStation":"【长沙市】 粤海通清关"},{"AcceptTime":"2018-04-03 09:19:02","AcceptStation":"【新塘镇】 已签收"}]
     */
    
    private String LogisticCode;
    
    private String ShipperCode;
    
    /**
     * State is a String even though the sample value is a digit, so it must be compared with
     * string equality, as in "3".equals(getState()), not with ==.
     */
    private String State;
    
    private String EBusinessID;
    
    private boolean Success;
    
    /**
     * Traces is null until it is set. The setter stores the given list as is, without sorting or
     * copying it, so callers see events in whatever order was supplied; the sample lists them
     * oldest first.
     */
    private List<TracesBean> Traces;
    
    /**
     * OrderCode is public and has no getter or setter, unlike the private fields around it, so
     * other code reads and writes it directly.
     */
    public String OrderCode;
    
    private String shipping_name;
    
    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setLogisticCode(String LogisticCode) {
        this.LogisticCode = LogisticCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String ShipperCode) {
        this.ShipperCode = ShipperCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getEBusinessID() {
        return EBusinessID;
    }

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public List<TracesBean> getTraces() {
        return Traces;
    }

    public void setTraces(List<TracesBean> Traces) {
        this.Traces = Traces;
    }

    /**
     * TracesBean is Serializable so that the Traces list can be serialized with its ExpressBean.
     * Lottery.ExpressInfo keeps an ExpressBean in its delivery field.
     */
    public static class TracesBean implements Serializable {
        /**
         * AcceptTime : 2018-03-30 09:59:35
         * AcceptStation : 已收件
         */
        
        private String AcceptTime;
        
        private String AcceptStation;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }
    }

}
