/*
 * Declares a success/failure callback pair in which success also delivers a message string.
 */
package com.peldevo.scenemodule.listener;

public interface ReportListener {
    void reportSuccess(String message);

    void reportFail();
}
