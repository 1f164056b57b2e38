package com.peldevo.scenemodule.util;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.peldevo.scenemodule.constant.ConfigUtil;

/**
 * Requests to the task platform, tagged with the calling context and carrying the synced uid and
 * the channel.
 */
public class OkNetUtils {

    public static PostRequest getBasePostRequest(Context context, String url) {
        return OkGo.post(url).tag(context)
                .params("uid", ConfigUtil.uidMy)
                .params("channel_id", ConfigUtil.channel_id);
    }

    public static GetRequest getBaseGetRequest(Context context, String url) {
        return OkGo.get(url).tag(context)
                .params("uid", ConfigUtil.uidMy)
                .params("channel_id", ConfigUtil.channel_id);
    }
}
