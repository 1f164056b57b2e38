// Small replacement of the Leto game SDK's fallback ad slot for this project: it holds what it is
// given.
package com.pelnefen.game.base.ad.bean.mgc;

import java.io.Serializable;
public class FallbackAd implements Serializable {

    public String platform;
    public String posId;
    public String appId;
}
