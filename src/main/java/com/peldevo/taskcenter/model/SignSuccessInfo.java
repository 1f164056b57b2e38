/*
 * A plain data holder for a sign-in result: a status code, a message and a nested Data object.
 * Each field is read and written only through its getter and setter, with no checks or conversion.
 * Data carries the task, amount, log and experience fields.
 */
package com.peldevo.taskcenter.model;

public class SignSuccessInfo {

    private int status;
    private String msg;
    /**
     * May stay null until setData is called; getData returns whatever was last set, so callers
     * must check it.
     */
    private Data data;

    public void setStatus(int status){
        this.status = status;
    }
    public int getStatus(){
        return this.status;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }
    public String getMsg(){
        return this.msg;
    }
    public void setData(Data data){
        this.data = data;
    }
    public Data getData(){
        return this.data;
    }

    /**
     * A static nested class, so it can be created without an outer SignSuccessInfo instance.
     */
    public static class Data {

        private String packagename;
        private int amount;
        private int task_status;
        private int task_id;
        private String logid;

        private String unit;
        private String award_log_id;
        /**
         * Starts at 3 for every new Data and keeps that value unless setAd replaces it.
         */
        private int ad=3;

        /**
         * Kept as a String, unlike the int amount field, so no number parsing happens here.
         */
        private String exp_amount;//经验值奖励金额
        private String exp_unit;//经验值奖励单位


        public String getExp_amount() {
            return exp_amount;
        }

        public void setExp_amount(String exp_amount) {
            this.exp_amount = exp_amount;
        }

        public String getExp_unit() {
            return exp_unit;
        }

        public void setExp_unit(String exp_unit) {
            this.exp_unit = exp_unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Declared among the methods but an ordinary field like the rest; its getter and setter
         * pass it through unchanged.
         */
        private String gl_task;

        public String getAward_log_id() {
            return award_log_id;
        }
        public void setAward_log_id(String award_log_id){
            this.award_log_id = award_log_id;
        }

        public void setGl_task(String gl_task){
            this.gl_task = gl_task;
        }

        public String getGl_task(){
            return gl_task;
        }

        public int getAd() {
            return ad;
        }

        public void setAd(int ad) {
            this.ad = ad;
        }

        public String getPackagename() {
            return packagename;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }


        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public void setLogid(String logid){
            this.logid = logid;
        }
        public String getLogid(){
            return this.logid;
        }

        public void setAmount(int amount){
            this.amount = amount;
        }
        public int getAmount(){
            return this.amount;
        }
    }



}
