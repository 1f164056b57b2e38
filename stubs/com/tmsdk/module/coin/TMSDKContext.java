// Stand-in for the TMSDK (Tencent) coin SDK for this project: init succeeds quietly and contacts no server.
package com.tmsdk.module.coin;

import android.content.Context;

public class TMSDKContext {
    public static void setTMSDKLogEnable(boolean enable) {
    }

    public static boolean init(Context context, AbsTMSConfig config) {
        return true;
    }

    public static int getCoinProductId() {
        return 0;
    }
}
