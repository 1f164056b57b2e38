package com.peldevo.scenemodule.model;

import java.util.List;

/**
 * The idiom game's question (and the answer to a submitted one): the 24-cell board with its
 * words, the choices, today's remaining hits, the running count of right answers and the rule.
 */
public class IdiomGameBean {

    private int status;
    private String msg;
    private int idiom_id;
    private List<WordsBean> words;
    private List<String> answer_list;
    private XcxBean xcx;
    private int correct_sum;
    private int today_hits;
    private String active_rule;
    private String unit;
    private int is_correct;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getIdiom_id() {
        return idiom_id;
    }

    public List<WordsBean> getWords() {
        return words;
    }

    public List<String> getAnswer_list() {
        return answer_list;
    }

    public XcxBean getXcx() {
        return xcx;
    }

    public int getCorrect_sum() {
        return correct_sum;
    }

    public int getToday_hits() {
        return today_hits;
    }

    public String getActive_rule() {
        return active_rule;
    }

    public String getUnit() {
        return unit;
    }

    public int getIs_correct() {
        return is_correct;
    }

    /** A word on the board at its 1-based cell; "x" marks the blank to fill. */
    public static class WordsBean {
        private int index;
        private String word;

        public int getIndex() {
            return index;
        }

        public String getWord() {
            return word;
        }
    }

    /** The mini-program link of the question, kept by the screen. */
    public static class XcxBean {
    }
}
