// Stand-in for murphy's news channel loader (the content-screen module; its news and weather
// servers are not available here): it answers no channels.
package com.teldalin.murphy.util;

import android.content.Context;

import com.teldalin.murphy.sdk.content.NewsChannelCallBack;

import okhttp3.Call;

public class NewsChannelLoader {

    /** No news server: answers no channels at once, with no call left to cancel. */
    public static Call loadChannels(Context context, NewsChannelCallBack callBack) {
        callBack.onUpdateChannel(null);
        return null;
    }
}
