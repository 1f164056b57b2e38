/*
 * Plain mutable holder for an answered question: log and award ids, an is_correct flag, several
 * int counters, the msg, true_answer and answer_title strings, and a status. It also has a float
 * credit with its unit, vtype and bei. A nested QuesdataBean carries an itemid, a question and
 * four strings, ask1 to ask4. Every accessor passes values through unchanged.
 */
package com.peldevo.scenemodule.model;

public class QaGameRewardBean {

    /**
     * logid is a String here, whereas AnswerReviveBean stores its logid as an int; moving a value
     * between them needs explicit parsing.
     */
    private String logid;
    /**
     * Null until set; the getter returns the same nested object, so changes made to it are seen
     * through this bean.
     */
    private QuesdataBean quesdata;
    /**
     * An int, not a boolean, and setIs_correct accepts any value, so the code reading it decides
     * which values count as correct.
     */
    private int is_correct;
    private int realnum;
    private int next;
    private int synum;
    private String msg;
    private String true_answer;
    private int status;
    /**
     * A float keeps about seven significant digits: storing 12345.678 reads back as
     * 12345.677734375, so sums of credits can drift.
     */
    private float credit;
    private String answer_title;
    private int vtype;
    private String unit;
    private String award_log_id;//奖励id
    private int bei;

    public String getAward_log_id() {
        return award_log_id;
    }

    public void setAward_log_id(String award_log_id) {
        this.award_log_id = award_log_id;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public QuesdataBean getQuesdata() {
        return quesdata;
    }

    public void setQuesdata(QuesdataBean quesdata) {
        this.quesdata = quesdata;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public int getRealnum() {
        return realnum;
    }

    public void setRealnum(int realnum) {
        this.realnum = realnum;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getSynum() {
        return synum;
    }

    public void setSynum(int synum) {
        this.synum = synum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTrue_answer() {
        return true_answer;
    }

    public void setTrue_answer(String true_answer) {
        this.true_answer = true_answer;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public String getAnswer_title() {
        return answer_title;
    }

    public void setAnswer_title(String answer_title) {
        this.answer_title = answer_title;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getBei() {
        return bei;
    }

    public void setBei(int bei) {
        this.bei = bei;
    }

    /**
     * Static nested, so it can be created without an outer bean; ask1 to ask4 are separate fields
     * rather than a list, so adding a fifth needs a new field and new accessors.
     */
    public static class QuesdataBean {

        private int itemid;
        private String question;
        private String ask1;
        private String ask2;
        private String ask3;
        private String ask4;

        public int getItemid() {
            return itemid;
        }

        public void setItemid(int itemid) {
            this.itemid = itemid;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAsk1() {
            return ask1;
        }

        public void setAsk1(String ask1) {
            this.ask1 = ask1;
        }

        public String getAsk2() {
            return ask2;
        }

        public void setAsk2(String ask2) {
            this.ask2 = ask2;
        }

        public String getAsk3() {
            return ask3;
        }

        public void setAsk3(String ask3) {
            this.ask3 = ask3;
        }

        public String getAsk4() {
            return ask4;
        }

        public void setAsk4(String ask4) {
            this.ask4 = ask4;
        }
    }
}
