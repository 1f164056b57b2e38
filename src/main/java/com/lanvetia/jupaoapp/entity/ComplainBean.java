/*
 * A complaint record that links to one trade and one defendant user, held as the nested TradeBean
 * and DefendantUserBean objects and reached through getters and setters. The top-level order_sn
 * and the nested trade's order_sn are stored separately, so setting one leaves the other
 * unchanged. The class does not implement Serializable, unlike the Serializable records in this
 * package.
 */
package com.lanvetia.jupaoapp.entity;

public class ComplainBean {

    /**
     * order_sn : 
     * comp_id : 7
     * trade_id : 6
     * status : 1
     * trade : {"trade_id":6,"order_sn":"20190621700515","diamond":"0.1","unit_price":"563.00","total_amount":"56.30","addtime":"2019-06-21 18:33"}
     */

    private String order_sn;
    private int comp_id;
    private int trade_id;
    /**
     * defendant has no key in the sample above, so it reads 0 when never set. The details of that
     * user arrive separately in defendant_user.
     */
    private int defendant;
    private int status;
    /**
     * trade stays null until setTrade is called, so a chained read such as getTrade().getDiamond()
     * needs a null check first.
     */
    private TradeBean trade;
    private DefendantUserBean defendant_user;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public int getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(int trade_id) {
        this.trade_id = trade_id;
    }

    public int getDefendant() {
        return defendant;
    }

    public void setDefendant(int defendant) {
        this.defendant = defendant;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TradeBean getTrade() {
        return trade;
    }

    public void setTrade(TradeBean trade) {
        this.trade = trade;
    }

    public DefendantUserBean getDefendant_user() {
        return defendant_user;
    }

    public void setDefendant_user(DefendantUserBean defendant_user) {
        this.defendant_user = defendant_user;
    }

    /**
     * diamond, unit_price and total_amount are kept as Strings, matching the sample where they
     * arrive quoted, such as "563.00". Keeping them as text preserves the two-decimal form, and
     * callers must parse them before doing any arithmetic.
     */
    public static class TradeBean {
        /**
         * trade_id : 6
         * order_sn : 20190621700515
         * diamond : 0.1
         * unit_price : 563.00
         * total_amount : 56.30
         * addtime : 2019-06-21 18:33
         */

        public String order_sn;
        private int trade_id;
        private String diamond;
        private String unit_price;
        private String total_amount;
        /**
         * addtime is a formatted date-time string, as in the sample, not a numeric timestamp like
         * ActiveLogBean's long change_time, so it cannot be compared numerically without parsing.
         */
        private String addtime;

        public int getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(int trade_id) {
            this.trade_id = trade_id;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }

    /**
     * Holds the details of the user named in defendant_user. Its user_id is stored apart from
     * ComplainBean.defendant, and nothing in this code keeps the two equal.
     */
    public static class DefendantUserBean {

        private int user_id;
        private String nickname;
        private String mobile;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
