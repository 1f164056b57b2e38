package com.peldevo.scenemodule.adutil;

/**
 * What ShowVideoUtil reports to the task dialogs while a rewarded video runs.
 */
public interface VideoAdListener {

    void loadSuccess();

    void loadFail();

    void onAdShow();

    void onAdClick();

    void videoComplete();

    void videoReward();

    void videoClose();
}
