// Stand-in for the iBookStar novel SDK for this project: init does nothing.
package com.iBookStar.views;

import android.content.Context;

public class YmConfig {
    public static void initNovel(Context context, String appId) {
    }
}
