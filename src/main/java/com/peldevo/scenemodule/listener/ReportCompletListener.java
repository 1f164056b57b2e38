/*
 * Declares a no-argument success/failure callback pair for reporting an outcome.
 */
package com.peldevo.scenemodule.listener;

public interface ReportCompletListener {
    void reportSuccess();

    void reportFail();
}
