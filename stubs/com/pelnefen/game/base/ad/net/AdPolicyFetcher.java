// Stand-in for the Leto game SDK's ad policy fetch (the ad platforms and the ad server are not
// available here): a fetch answers an error, which AdManager handles with its stored policy, if
// any.
package com.pelnefen.game.base.ad.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;

public class AdPolicyFetcher {

    public interface PolicyCallback {
        void onSuccess(MgcAdNewPolicy policy);

        void onFail(String code, String msg);
    }

    /** Answers an error on the main thread, as a failed fetch does. */
    public static void fetchPolicy(Context context, final PolicyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail("-1", "广告服务器暂不可用");
            }
        });
    }
}
