// Stand-in for the Shanhu (Tencent) coin-ad SDK for this project: init succeeds quietly; no ads are fetched.
package com.tencent.ep.shanhuad.adpublic;

import android.content.Context;

public class ShanHuAD {
    public static void init(Context context, H5BrowserListener browser, int coinProductId) {
    }
}
