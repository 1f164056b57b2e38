/*
 * Holds one challenge category (cat_id, name, fee and amount) and a ListBean that groups three day
 * views: tomorrow, today and yesterday. Each day view carries participant counts, bonus totals and
 * is_join and is_finish flags. The three day classes share the same keys but differ in field
 * types: TomorrowBean keeps finish_user and total_user as ints, TodayBean keeps both as Strings,
 * and YesterdayBean keeps finish_user as a String and total_user as an int. Callers reach a day
 * through getList() and then that day's getter, and either step may return null.
 */
package com.lanvetia.jupaoapp.entity;

public class StepChallengeBean {


    /**
     * cat_id : 7
     * name : 挑战项目
     * list : {"tomorrow":{"finish_user":0,"total_user":0,"total_bonus":"0.00","average":"0.00","is_join":0,"is_finish":0},"today":{"finish_user":"3","is_join":1,"total_user":"4","average":"172.50","total_bonus":"690.00","is_finish":0},"yesterday":{"finish_user":"15","is_join":1,"total_user":"16","average":"103.48","total_bonus":"1655.70","is_finish":0}}
     */

    private int cat_id;
    private String name;
    /**
     * fee and amount have no key in the sample above, and both read as null until they are set.
     */
    private String fee;
    /**
     * list is null until it is set, so getList().getToday() throws a NullPointerException when no
     * list was supplied; check getList() first.
     */
    private ListBean list;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * ListBean only holds the three day objects. Because each day has its own class, code that
     * handles all three days cannot keep them in one variable type and must read each through its
     * own getter.
     */
    public static class ListBean {
        /**
         * tomorrow : {"finish_user":0,"total_user":0,"total_bonus":"0.00","average":"0.00","is_join":0,"is_finish":0}
         * today : {"finish_user":"3","is_join":1,"total_user":"4","average":"172.50","total_bonus":"690.00","is_finish":0}
         * yesterday : {"finish_user":"15","is_join":1,"total_user":"16","average":"103.48","total_bonus":"1655.70","is_finish":0}
         */

        private TomorrowBean tomorrow;
        private TodayBean today;
        private YesterdayBean yesterday;

        public TomorrowBean getTomorrow() {
            return tomorrow;
        }

        public void setTomorrow(TomorrowBean tomorrow) {
            this.tomorrow = tomorrow;
        }

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public YesterdayBean getYesterday() {
            return yesterday;
        }

        public void setYesterday(YesterdayBean yesterday) {
            this.yesterday = yesterday;
        }

        /**
         * finish_user and total_user are ints here, so unset values read as 0, while total_bonus
         * and average are Strings that read as null until set.
         */
        public static class TomorrowBean {
            /**
             * finish_user : 0
             * total_user : 0
             * total_bonus : 0.00
             * average : 0.00
             * is_join : 0
             * is_finish : 0
             */

            private int finish_user;
            private int total_user;
            private String total_bonus;
            private String average;
            private int is_join;
            /**
             * is_join and is_finish are stored independently, and nothing here checks one against
             * the other.
             */
            private int is_finish;

            public int getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(int is_finish) {
                this.is_finish = is_finish;
            }

            public int getTotal_user() {
                return total_user;
            }

            public void setTotal_user(int total_user) {
                this.total_user = total_user;
            }

            public String getTotal_bonus() {
                return total_bonus;
            }

            public void setTotal_bonus(String total_bonus) {
                this.total_bonus = total_bonus;
            }

            public int getFinish_user() {
                return finish_user;
            }

            public void setFinish_user(int finish_user) {
                this.finish_user = finish_user;
            }

            public String getAverage() {
                return average;
            }

            public void setAverage(String average) {
                this.average = average;
            }

            public int getIs_join() {
                return is_join;
            }

            public void setIs_join(int is_join) {
                this.is_join = is_join;
            }
        }

        /**
         * finish_user and total_user are Strings here, so comparing or summing them with another
         * day's counts needs parsing first, such as Integer.parseInt on the sample's "3" and "4".
         * An unset value is null, not 0.
         */
        public static class TodayBean {
            /**
             * finish_user : 3
             * is_join : 1
             * total_user : 4
             * average : 172.50
             * total_bonus : 690.00
             * is_finish : 0
             */

            private String finish_user;
            private int is_join;
            private String total_user;
            /**
             * Nothing here computes average. In the sample, today's average of 172.50 equals
             * total_bonus 690.00 divided by total_user 4, but the class only stores the value it
             * is given.
             */
            private String average;
            private String total_bonus;
            private int is_finish;

            public int getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(int is_finish) {
                this.is_finish = is_finish;
            }

            public String getTotal_user() {
                return total_user;
            }

            public void setTotal_user(String total_user) {
                this.total_user = total_user;
            }

            public String getTotal_bonus() {
                return total_bonus;
            }

            public void setTotal_bonus(String total_bonus) {
                this.total_bonus = total_bonus;
            }

            public String getFinish_user() {
                return finish_user;
            }

            public void setFinish_user(String finish_user) {
                this.finish_user = finish_user;
            }

            public String getAverage() {
                return average;
            }

            public void setAverage(String average) {
                this.average = average;
            }

            public int getIs_join() {
                return is_join;
            }

            public void setIs_join(int is_join) {
                this.is_join = is_join;
            }
        }

        /**
         * finish_user is a String and total_user an int here, so working out a finish ratio, such
         * as 15 of 16 in the sample, needs finish_user parsed first.
         */
        public static class YesterdayBean {
            /**
             * finish_user : 15
             * is_join : 1
             * total_user : 16
             * average : 103.48
             * total_bonus : 1655.70
             * is_finish : 0
             */

            private String finish_user;
            private int is_join;
            private int total_user;
            /**
             * In the sample, average 103.48 equals total_bonus 1655.70 divided by total_user 16
             * (103.48125) shown to two decimals. This class does no division or rounding of its
             * own.
             */
            private String average;
            private String total_bonus;
            private int is_finish;

            public int getTotal_user() {
                return total_user;
            }

            public void setTotal_user(int total_user) {
                this.total_user = total_user;
            }

            public String getTotal_bonus() {
                return total_bonus;
            }

            public void setTotal_bonus(String total_bonus) {
                this.total_bonus = total_bonus;
            }

            public String getFinish_user() {
                return finish_user;
            }

            public void setFinish_user(String finish_user) {
                this.finish_user = finish_user;
            }

            public String getAverage() {
                return average;
            }

            public void setAverage(String average) {
                this.average = average;
            }

            public int getIs_join() {
                return is_join;
            }

            public void setIs_join(int is_join) {
                this.is_join = is_join;
            }

            public int getIs_finish() {
                return is_finish;
            }

            public void setIs_finish(int is_finish) {
                this.is_finish = is_finish;
            }
        }
    }
}
