// Small replacement of the Leto game SDK's ad callback for this project: what an ad load reports.
package com.pelnefen.game.base.ad.net;

public interface IAdCallback {

    void onFail(int code, String msg);
}
