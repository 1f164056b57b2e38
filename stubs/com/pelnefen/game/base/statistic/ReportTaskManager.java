// Stand-in for the Leto game SDK's game reporting: reports do nothing.
package com.pelnefen.game.base.statistic;

import android.content.Context;

/**
 * Only stores the id and keys; both log calls do nothing.
 */
public class ReportTaskManager {

    public String appId;
    public String clientKey;
    public String serviceKey;

    public ReportTaskManager(Context context) {
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void sendStartLog(Context context, String appId, int event, int scene, String extra) {
    }

    public void sendEndLog(Context context, String appId, int event, int scene) {
    }
}
