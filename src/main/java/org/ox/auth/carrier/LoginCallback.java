package org.ox.auth.carrier;

import java.util.Map;

/**
 * Result of a carrier channel call: the task id, the result map (with "code") and the raw reply.
 */
public interface LoginCallback {

    void onLoginResult(String taskId, Map<String, Object> result, String raw);

    /** The same call under the name the Cmcc and Ctc channels use. */
    default void onResult(String taskId, Map<String, Object> result, String raw) {
        onLoginResult(taskId, result, raw);
    }
}
