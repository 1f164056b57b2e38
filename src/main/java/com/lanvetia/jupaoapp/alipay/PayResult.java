/*
 * Pulls the resultStatus and result entries out of a payment answer map, ignores any other keys,
 * and returns them through the getters unchanged.
 */
package com.lanvetia.jupaoapp.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map that Alipay's payV2 answers, read by key: resultStatus ("9000" is paid), result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, as does a missing key, so callers must null-check the
     * status before comparing it.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
