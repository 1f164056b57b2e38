/*
 * Declares a no-argument success/failure callback pair for a sync outcome.
 */
package com.peldevo.scenemodule.listener;

public interface SyncCompleteListener {
    void syscSuccess();

    void syscFail();
}
