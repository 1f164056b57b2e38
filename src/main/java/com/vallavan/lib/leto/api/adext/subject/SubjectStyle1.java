/*
 * Builds and drives an ad reward panel that shows an icon, a title, coin totals and a main button,
 * and hands out coins through grantCoin. parseConfig must run first: it finds every view, starts a
 * three-second countdown before the close icon appears, and picks the starting button mode in
 * status. Coins come from three paths: a one-off claim, the rewarded video result in onApiSuccess,
 * or an automatic grant in onAttachedToWindow when no claim button is shown. A shared clickable
 * flag records whether the base reward was already granted, so the video grant can subtract it.
 * Each successful grant calls onShown, which refetches the user's coins and redraws the balance
 * rows.
 */
package com.vallavan.lib.leto.api.adext.subject;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.ExtendedAd;
import com.vallavan.lib.leto.api.adext.util.DrawableTinter;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.bean.LetoError;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;

import org.json.JSONObject;

public class SubjectStyle1 extends BaseSubjectView {
    /**
     * View references are all assigned in parseConfig; every other method assumes they are
     * non-null, so none may run before it.
     */
    public ImageView iconView, iconBackView, closeView;
    public TextView titleView, videoButton, countdownView, myCoinView, myMoneyView, claimView, withdrawDeltaLabel, withdrawDeltaMoney;
    public View myCoinContainer;
    /**
     * Holds only a bitmap decoded from base64 here, so that onDetachedFromWindow can recycle it;
     * icons loaded from a URL are never stored in this field.
     */
    public Bitmap iconBitmap;
    /**
     * Button mode read by the main button's click handler: 0 (and any unknown value) plays the
     * reward video, 1 closes the panel, and 2 sends the custom close notification.
     */
    public int status = 0;
    public int countdown = 3;
    /**
     * Ticks once per second through the base handler. With countdown starting at 3, the view shows
     * 3, then 2 and 1, and on the third tick the value reaches 0, so the countdown is hidden and
     * the close icon becomes clickable.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                countdownView.setText(String.valueOf(countdown));
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                countdownView.setVisibility(View.INVISIBLE);
                closeView.setVisibility(View.VISIBLE);
            }
        }
    };

    public SubjectStyle1(Context context, int settingsId, int style, ExtendedAd.AdListener listener, ILetoContainer container) {
        super(context, settingsId, style, listener, container);

    }

    /**
     * A delta of 0 closes at once; a delta of 1 switches the button to close mode and removes its
     * icon. Other values only reach the base class.
     */
    @Override
    public void onCoinChanged(int coinDelta) {
        super.onCoinChanged(coinDelta);
        if (coinDelta == 0) {
            onCloseClicked();
        } else if (coinDelta == 1) {
            videoButton.setText("关闭");
            status = 1;
            videoButton.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onExtraData(String data) {
        super.onExtraData(data);
        titleView.setText(data);
    }

    @Override
    public void parseConfig(JSONObject viewConfig) {
        super.parseConfig(viewConfig);

        // Every view is found through MResource by its resource name rather than by generated R
        // constants.
        final Context context = getContext();
        iconView = (ImageView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        iconBackView = (ImageView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_icon_back"));
        titleView = (TextView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        myCoinContainer = contentView.findViewById(MResource.getIdByName(context, "R.id.leto_my_coin_container"));
        videoButton = (TextView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_video"));
        closeView = (ImageView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_close"));
        myCoinView = (TextView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_my_coin"));
        myMoneyView = (TextView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_my_money"));
        countdownView = (TextView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_close_countdown"));
        claimView = (TextView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_normal_claim"));
        withdrawDeltaLabel = (TextView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_delta"));
        withdrawDeltaMoney = (TextView) contentView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_delta_money"));

        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    case 0:
                    default:
                        showRewardVideo();
                        break;
                    case 1:
                        onCloseClicked();
                        return;
                    case 2:
                        notifyCustomClose();
                        return;
                }
            }
        });

        // The close icon stays invisible but keeps its listener until countdownRunnable reveals
        // it, so it cannot be tapped before the countdown ends.
        closeView.setVisibility(View.INVISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        countdownView.setVisibility(View.VISIBLE);
        countdownView.setText(String.valueOf(countdown));

        // Starts the countdown; each tick posts the next one until countdown reaches 0.
        handler.postDelayed(countdownRunnable, 1000);

        // clientKey carries the icon: text starting with "http" is loaded as a URL with a default
        // placeholder, and anything else is read as base64. Decode errors are swallowed and leave
        // the layout's own image in place.
        if (!TextUtils.isEmpty(adSettings.clientKey)) {
            if (adSettings.clientKey.startsWith("http")) {
                GlideUtil.load(context, adSettings.clientKey, iconView, MResource.getIdByName(context, "R.drawable.leto_adext_default_icon"));
            } else {
                try {
                    String clientKey = adSettings.clientKey;
                    // A data URI such as "data:image/png;base64,XXXX" keeps only the part after
                    // the first comma, so only the base64 payload is decoded.
                    if (clientKey.startsWith("data:image")) {
                        clientKey = clientKey.split(",")[1];
                    }
                    byte[] decodedBytes = Base64.decode(clientKey, Base64.DEFAULT);
                    Bitmap bitmap = iconBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                    iconView.setImageBitmap(bitmap);
                } catch (Throwable tx) {
                }
            }
        }

        // With no appId text, the title shows the base reward; otherwise appId is shown verbatim
        // as the title.
        if (TextUtils.isEmpty(adSettings.appId)) {
            showRewardCoins(this.rewardCoin);
        } else {
            titleView.setText(adSettings.appId);
        }

        // A ratio of 1 or less means the video gives no bonus, so the button loses its icon and
        // later acts as a plain close button.
        if (ratio <= 1) {
            videoButton.setCompoundDrawables(null, null, null, null);
        }

        // adPlatformId overrides the button label. Without it the label is "关闭" when ratio ≤ 1, or
        // for example "看视频金币 X3" when ratio is 3.
        String eventName = adSettings.adPlatformId;
        if (TextUtils.isEmpty(eventName)) {
            if (ratio <= 1) {
                eventName = "关闭";
            } else {
                eventName = String.format("看视频金币 X%d", ratio);
            }
        }
        videoButton.setText(eventName);

        // 视频奖励，只显示 关闭 按钮
        status = 0;
        // When there is no bonus, the button closes the panel directly (status 1), unless
        // customCloseData is set, in which case the close is reported to the listener (status 2).
        if (ratio <= 1) {
            if (TextUtils.isEmpty(customCloseData)) {
                status = 1;
            } else {
                status = 2;
            }
        }
        // reportSource is parsed as a color string such as "#FF8800" and tints the button
        // background, which must be a StateListDrawable for the cast to succeed.
        if (!TextUtils.isEmpty(adSettings.reportSource)) {
            int color = Color.parseColor(adSettings.reportSource);
            StateListDrawable stateListDrawable = (StateListDrawable) videoButton.getBackground();
            DrawableTinter.tint(stateListDrawable, color);
        }
        // The claim button appears only when claiming is enabled and there is a video bonus to
        // compare against.
        claimView.setVisibility(adSettings.claimEnabled && ratio > 1 ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(adSettings.claimText)) {
            claimView.setText("领取");
        } else {
            claimView.setText(adSettings.claimText);
        }
        // With no claim button beside it, the main button is widened by 60dp of padding on each
        // side.
        if (claimView.getVisibility() != View.VISIBLE) {
            videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);
        }
        claimView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The flag is checked and set before the network call so that repeated taps do not
                // grant twice; a failed grant clears it again so the user can retry.
                int rewardCoins = rewardCoin;
                if (clickable) {
                    return true;
                }
                clickable = true;


                if (!customLogic) {
                    final Context ctx = getContext();
                    grantCoin(rewardCoins, new HttpCallbackDecode<AddCoinResultBean>(ctx, null) {

                        @Override
                        public void onFailure(String errCode, String errMsg) {
                            super.onFailure(errCode, errMsg);
                            clickable = false;
                            // Only a coin-limit error gets a dialog; any other failure just resets
                            // the flag.
                            if (!TextUtils.isEmpty(errCode) && errCode.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                                showCoinLimitDialog();
                            }
                        }

                        @Override
                        public void onDataSuccess(AddCoinResultBean addCoinResultBean) {

                            // The total granted so far accumulates in addCoin, and the title shows
                            // that total, not just this grant.
                            addCoin += addCoinResultBean.getAdd_coins();
                            showRewardCoins(addCoin);
                            status = 1;
                            videoButton.setText("关闭");
                            videoButton.setCompoundDrawables(null, null, null, null);
                            videoButton.setPadding(DensityUtil.dip2px(ctx, 60), 0, DensityUtil.dip2px(ctx, 60), 0);

                            claimView.setVisibility(View.GONE);

                            onShown();
                        }
                    });
                } else {
                    // With custom logic no coins are granted here; the listener is notified and
                    // the panel switches to close mode straight away, refreshing the balance only
                    // when openedApp is set.
                    notifyNormalClaim();
                    status = 1;
                    videoButton.setText("关闭");
                    videoButton.setCompoundDrawables(null, null, null, null);
                    videoButton.setPadding(DensityUtil.dip2px(context, 60), 0, DensityUtil.dip2px(context, 60), 0);

                    claimView.setVisibility(View.GONE);
                    if (adSettings.openedApp) {
                        onShown();
                    }
                }
                return true;
            }
        });

        // The balance row shows only when coins are enabled globally and openedApp is set. If the
        // coin config is already loaded it is filled at once; otherwise onShown fetches the coins
        // first.
        if (!MGCSharedModel.isShowMyCoins) {
            myCoinContainer.setVisibility(View.INVISIBLE);
        } else {
            myCoinContainer.setVisibility(adSettings.openedApp ? View.VISIBLE : View.INVISIBLE);
            if (adSettings.openedApp) {
                if (MGCSharedModel.isCoinConfigInited()) {
                    inflateLayout();
                } else {
                    onShown();
                }
            }
        }
    }

    /**
     * Fills the balance rows from MGCSharedModel and does not use the network result directly. For
     * example, with myCoin 2500 and coinRmbRatio 10000 the money shows "0.25元".
     */
    private void inflateLayout() {
        myCoinView.setText(String.valueOf(MGCSharedModel.myCoin));
        myMoneyView.setText(String.format("%.02f元", ((float) MGCSharedModel.myCoin) / MGCSharedModel.coinRmbRatio));

        // Coins still needed before a withdrawal: with minWithdrawCoin 3000 and myCoin 2500 the
        // delta is 500, shown as "0.05元" at that ratio. A delta of zero or less blanks both
        // labels.
        int coinDelta =
                MGCSharedModel.minWithdrawCoin - MGCSharedModel.myCoin;

        if (coinDelta > 0) {
            withdrawDeltaLabel.setText("距离提现还差");
            withdrawDeltaMoney.setText(String.format("%.02f元", ((float) coinDelta) / MGCSharedModel.coinRmbRatio));
        } else {
            withdrawDeltaLabel.setText("");
            withdrawDeltaMoney.setText("");
        }
    }

    private void showRewardCoins(int coins) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Only the number gets the orange span, so for 20 coins the title reads "获得20金币" with "20"
        // colored.
        ssb.append("获得").append(String.valueOf(coins), new ForegroundColorSpan(0xFFFF9500), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append("金币");
        titleView.setText(ssb);
    }

    @Override
    public void onEventName(String eventName) {
        super.onEventName(eventName);
        videoButton.setText(eventName);
    }

    @Override
    public void onShown() {
        // Called again after every successful grant so the balance rows redraw once the coin fetch
        // returns; a failed fetch leaves them unchanged.
        final Context ctx = getContext();
        MGCApiUtil.getUserCoin(ctx, new HttpCallbackDecode<GetUserCoinResultBean>(ctx, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                inflateLayout();
            }
        });
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName, Object object) {
        super.onApiSuccess(apiName, object);
        // Only the rewarded video result is handled here. The button switches to close mode and
        // the claim button is hidden, so no claim can follow the video.
        if (apiName == ApiContainer.ApiName.SHOW_VIDEO) {
            status = 1;
            videoButton.setText("关闭");
            videoButton.setCompoundDrawables(null, null, null, null);
            claimView.setVisibility(View.GONE);

            if (!customLogic) {
                final Context ctx = getContext();
                // The video should yield ratio times the base reward in total, so a base reward
                // already granted is subtracted. With ratio 3 and rewardCoin 10 this grants 20
                // after a claim and 30 without one.
                int coinDelta = ratio * rewardCoin - rewardCoin * (clickable ? 1 : 0);
                grantCoin(coinDelta, new HttpCallbackDecode<AddCoinResultBean>(ctx, null) {

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        // Unlike the claim path, a failure here leaves the clickable flag
                        // untouched.
                        if (!TextUtils.isEmpty(errCode) && errCode.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                            showCoinLimitDialog();
                        }
                    }

                    @Override
                    public void onDataSuccess(AddCoinResultBean addCoinResultBean) {
                        addCoin += addCoinResultBean.getAdd_coins();
                        showRewardCoins(addCoin);
                        onShown();
                    }
                });
            } else {
                if (adSettings.openedApp) {
                    onShown();
                }
            }
        }
    }

    /**
     * After the user dismisses the limit dialog, the panel turns into a close-only state and the
     * title states that today's coin cap has been reached.
     */
    private void showCoinLimitDialog() {
        final Context ctx = getContext();
        MGCDialogUtil.showCoinLimit(ctx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 1;
                videoButton.setText("关闭");
                videoButton.setCompoundDrawables(null, null, null, null);
                videoButton.setPadding(DensityUtil.dip2px(ctx, 60), 0, DensityUtil.dip2px(ctx, 60), 0);

                claimView.setVisibility(View.GONE);

                titleView.setText("今日可获得金币已达到上限");
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When no claim button is shown, the base reward is granted automatically as soon as the
        // view attaches. Setting the flag on success makes the later video grant subtract that
        // base amount.
        if (!customLogic) {
            if (claimView.getVisibility() != View.VISIBLE) {
                final Context ctx = getContext();
                grantCoin(rewardCoin, new HttpCallbackDecode<AddCoinResultBean>(ctx, null) {

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        if (!TextUtils.isEmpty(errCode) && errCode.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                            // Here the limit dialog's dismissal does nothing, so the button keeps
                            // its current mode.
                            MGCDialogUtil.showCoinLimit(ctx, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onDataSuccess(AddCoinResultBean addCoinResultBean) {
                        clickable = true;
                        addCoin += addCoinResultBean.getAdd_coins();
                        onShown();
                    }
                });
            }
        } else {
            if (adSettings.openedApp) {
                onShown();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only a bitmap decoded in parseConfig is recycled, and the field is cleared so a later
        // detach does not recycle it twice.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }
        iconBitmap = null;
    }
}
