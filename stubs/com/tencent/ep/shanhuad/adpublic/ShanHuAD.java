// Stand-in for the Shanhu (Tencent) coin-ad SDK for this project: init succeeds quietly; an ad
// request answers one placeholder download ad that offers no app, without network.
package com.tencent.ep.shanhuad.adpublic;

import android.content.Context;

import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

import java.util.Collections;
import java.util.List;

public class ShanHuAD {
    public static void init(Context context, H5BrowserListener browser, int coinProductId) {
    }

    /** The download ads on offer now. */
    public static List<AdMetaInfo> getDownloadAds(Context context) {
        AdMetaInfo ad = new AdMetaInfo();
        ad.title = "广告";
        ad.desc = "下载试玩";
        return Collections.singletonList(ad);
    }
}
