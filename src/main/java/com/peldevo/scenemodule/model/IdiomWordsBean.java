package com.peldevo.scenemodule.model;

/**
 * One cell of the idiom board; empty cells have no word.
 */
public class IdiomWordsBean {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
