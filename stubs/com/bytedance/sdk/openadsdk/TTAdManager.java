// Stand-in for the Pangle (ByteDance) ad SDK for this project: init succeeds quietly; ads load at
// once without network, a placeholder view stands for a shown ad, and callbacks run in their order
// on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

public class TTAdManager {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                // Each load answers on a later main-looper turn without any network request. An
                // empty placement id always gets error 40001, and any other id gets one
                // placeholder ad. The SDK instead fetches ads from its servers.
                MAIN.post(() -> {
                    if (TextUtils.isEmpty(slot.codeId)) listener.onError(40001, "no placement");
                    else listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                });
            }

            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                MAIN.post(() -> {
                    if (TextUtils.isEmpty(slot.codeId)) listener.onError(40001, "no placement");
                    else listener.onNativeExpressAdLoad(Collections.singletonList(new PlaceholderExpressAd(placeholder(context))));
                });
            }

            @Override
            public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                loadNativeExpressAd(slot, listener);
            }

            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
                MAIN.post(() -> {
                    if (TextUtils.isEmpty(slot.codeId)) listener.onError(40001, "no placement");
                    else listener.onSplashAdLoad(new TTSplashAd(placeholder(context)));
                });
            }
        };
    }

    static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFEEEEEE);
        return view;
    }
}
