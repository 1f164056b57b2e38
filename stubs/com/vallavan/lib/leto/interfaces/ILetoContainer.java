// Small replacement of the Leto game SDK's game container for this project: what an ad view asks of
// the screen hosting it.
package com.vallavan.lib.leto.interfaces;

import android.content.Context;
import android.view.ViewGroup;

import com.vallavan.lib.leto.config.AppConfig;

public interface ILetoContainer {

    AppConfig getAppConfig();

    Context getLetoContext();

    ViewGroup getAdContainer();

    void pauseContainer();

    void resumeContainer();

    void notifyServiceSubscribeHandler(String event, String params, int webviewId);
}
