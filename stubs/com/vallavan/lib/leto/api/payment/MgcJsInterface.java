// Stand-in for the Leto game SDK's JS bridge of the game page (its game engine is not in this
// tree): it holds the game ids; the engine calls through it are not known here.
package com.vallavan.lib.leto.api.payment;

import android.content.Context;

public class MgcJsInterface {

    private final IMgcListener listener;
    private String appId;
    private String srcAppId;

    public MgcJsInterface(Context context, String extra, IMgcListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSrcAppId(String srcAppId) {
        this.srcAppId = srcAppId;
    }

    public void release() {
    }
}
