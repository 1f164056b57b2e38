// Stand-in for the Leto game SDK's native library: there is none here, loading it does nothing.
package com.pelnefen.game.base.so;

import android.content.Context;

public class SdkNative {

    public static void soInit(Context context) {
    }
}
