/*
 * Base for extended-ad subject views. create() chooses a subclass by style id, and the constructor
 * inflates the matching layout, falling back to style 1. Reward videos run through an ApiContainer
 * that reports back to this view as listener, and each outcome, close or claim goes to the
 * container as a named JSON event carrying adId. A close click looks for the enclosing
 * ExtendedAdView and, driven by a shared counter, either dismisses it or shows its extra view.
 * Detaching destroys the ApiContainer, after which no reward video can start.
 */
package com.vallavan.lib.leto.api.adext.subject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.ExtendedAd;
import com.vallavan.lib.leto.api.adext.ExtendedAdView;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.pelnefen.game.base.ad.BaseFeedAd;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSubjectView extends FrameLayout implements ApiContainer.IApiResultListener {
    public int adId;
    public int styleId;
    public View contentView;
    public int rewardCoin;
    public int ratio;
    public int addCoin;
    /**
     * Becomes true only after a successful SHOW_VIDEO, and is reported as video_viewed when the ad
     * closes.
     */
    public boolean videoViewed;
    public ExtendedAd.AdListener adSettings;
    public ILetoContainer container;
    public AppConfig appConfig;
    public ApiContainer apiContainer;
    public Handler handler;
    public AdConfig adConfig;
    public BaseFeedAd feedAd;
    public boolean clickable;
    /**
     * Blocks a second showVideo while one is in flight; both the success and failure callbacks
     * clear it.
     */
    public boolean videoPending;
    public boolean customLogic;
    public String customCloseData;

    public BaseSubjectView(Context context, int adId, int styleId, ExtendedAd.AdListener adSettings, ILetoContainer container) {
        super(context);
        this.adId = adId;
        this.styleId = styleId;
        this.adSettings = adSettings;
        this.container = container;
        this.adSettings = adSettings;
        handler = new Handler(Looper.getMainLooper());
        appConfig = this.container.getAppConfig();
        apiContainer = new ApiContainer(this.container.getLetoContext(), appConfig, container.getAdContainer());
        // inflateLayout reads styleId, so styleId has to be assigned before this call.
        inflateLayout();
    }

    /**
     * Returns null for any styleId other than 1, so callers must check the result.
     */
    public static BaseSubjectView create(Context context, int adId, int styleId, ExtendedAd.AdListener adSettings, ILetoContainer container) {
        BaseSubjectView view = null;
        if (styleId == 1) {
            view = new SubjectStyle1(context, adId, styleId, adSettings, container);
        }
        return view;
    }

    private void inflateLayout() {
        Context context = getContext();
        // For example styleId 2 yields "R.layout.leto_adext_subject_style_2"; a lookup result of 0
        // switches to the style 1 layout.
        String format = String.format("R.layout.leto_adext_subject_style_%d", styleId);
        int id = MResource.getIdByName(context, format);
        // fall back to the first style when the layout is missing
        if (id == 0) {
            id = MResource.getIdByName(context, "R.layout.leto_adext_subject_style_1");
        }
        contentView = LayoutInflater.from(context).inflate(id, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(contentView, params);
    }

    public void showRewardVideo() {
        // Does nothing after detach, since apiContainer is then null, or while a video is pending.
        if (apiContainer != null && !videoPending) {
            videoPending = true;
            apiContainer.showVideo(this);
        }
    }

    public void onCoinChanged(int addCoin) {

    }

    public void grantCoin(int coin, final HttpCallbackDecode decode) {
        // Passes the app id from appConfig and the amount to MGCApiUtil.addCoin, and the result
        // arrives through decode.
        MGCApiUtil.addCoin(getContext(), appConfig.getAppId(), coin, "", 18, decode);
    }

    public void bindAd(AdConfig adConfig, BaseFeedAd feedAd) {
        this.adConfig = adConfig;
        this.feedAd = feedAd;
    }

    public void onExtraData(String data) {
    }

    /**
     * Missing keys give coin 0, ratio 1, custom_logic false and an empty custom_close string.
     */
    public void parseConfig(JSONObject data) {
        rewardCoin = data.optInt("coin");
        ratio = data.optInt("ratio", 1);
        customLogic = data.optBoolean("custom_logic", false);
        customCloseData = data.optString("custom_close");
    }

    public void notifyCustomClose() {
        try {
            JSONObject result = new JSONObject();
            result.put("data", customCloseData);
            result.put("adId", adId);
            container.notifyServiceSubscribeHandler("onAppExtendedAdCustomClose", result.toString(), 0);
        } catch (JSONException ignored) {
        }
    }

    public void onEventName(String eventName) {
    }

    /**
     * Walks up the ancestors to the first ExtendedAdView. With none found it returns before
     * touching the counter.
     */
    public void onCloseClicked() {
        ViewParent next = getParent();
        while (next != null && !(next instanceof ExtendedAdView)) {
            next = next.getParent();
        }
        ExtendedAdView adView = (ExtendedAdView) next;
        if (adView == null) {
            return;
        }
        // The counter is static, so close clicks from every subject view add to the same count.
        ++MGCSharedModel.feedCloseClickCounter;
        // after enough close clicks, show the extra view instead of closing
        if (MGCSharedModel.forceFeedClick > 0 && MGCSharedModel.feedCloseClickCounter >= MGCSharedModel.forceFeedClick) {
            MGCSharedModel.feedCloseClickCounter = 0;
            adView.getExtraView().show();
        } else {
            if (adView != null) {
                adView.dismiss();
            }
            try {
                JSONObject result = new JSONObject();
                result.put("add_coin", addCoin);
                result.put("total_coin", MGCSharedModel.myCoin);
                result.put("video_viewed", videoViewed);
                result.put("adId", adId);
                container.notifyServiceSubscribeHandler("onAppExtendedAdClose", result.toString(), 0);
            } catch (JSONException ignored) {
            }
        }
    }

    public void notifyNormalClaim() {
        try {
            JSONObject result = new JSONObject();
            result.put("adId", adId);
            container.notifyServiceSubscribeHandler("onAppExtendedAdNormalClaim", result.toString(), 0);
        } catch (JSONException ignored) {
        }
    }

    public void onShown() {

    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName, Object extra) {
        // Results for other APIs are ignored.
        if (apiName == ApiContainer.ApiName.SHOW_VIDEO) {
            videoViewed = true;
            videoPending = false;
            try {
                JSONObject result = new JSONObject();
                result.put("isEnded", true);
                result.put("adId", adId);
                container.notifyServiceSubscribeHandler("onAppExtendedAdVideoClose", result.toString(), 0);
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public void onApiFailed(ApiContainer.ApiName apiName, boolean isVideoFinished) {
        if (apiName == ApiContainer.ApiName.SHOW_VIDEO) {
            // When isVideoFinished is true, any dialog is dismissed, a toast is shown and isEnded
            // false is reported; otherwise only a toast is shown.
            if (isVideoFinished) {
                DialogUtil.dismissDialog();
                ToastUtil.s(getContext(), "完整观看视频才能获得奖励哦~");
                try {
                    JSONObject result = new JSONObject();
                    result.put("isEnded", false);
                    result.put("adId", adId);
                    container.notifyServiceSubscribeHandler("onAppExtendedAdVideoClose", result.toString(), 0);
                } catch (JSONException ignored) {
                }
            } else {
                ToastUtil.s(getContext(), "视频还未准备好~");
            }
            // Cleared in both branches, so showRewardVideo can be tried again.
            videoPending = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The container is destroyed and nulled once; reattaching does not create it again.
        if (apiContainer != null) {
            apiContainer.destroy();
            apiContainer = null;
        }
    }
}
