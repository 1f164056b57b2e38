/*
 * Fixed withdraw icon that shows the coin count, its money value and the user's avatar, and opens
 * the withdraw flow when clicked. Both drag and dock setters do nothing, so the inherited touch
 * handling only ever produces taps. Views are looked up in bindViews, which the base class calls
 * on first attach, so refreshCoin depends on that having run.
 */
package com.vallavan.lib.leto.api.mgc;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;

public class WithdrawIconViewStyle1 extends BaseWithdrawIconView {
    public TextView coinText;
    public TextView moneyText;
    public ImageView avatarView;

    public WithdrawIconViewStyle1(Context context) {
        super(context);
    }

    public WithdrawIconViewStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithdrawIconViewStyle1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindViews() {
        coinText = findViewById(MResource.getIdByName(getContext(), "R.id.leto_coin"));
        moneyText = findViewById(MResource.getIdByName(getContext(), "R.id.leto_money"));
        avatarView = findViewById(MResource.getIdByName(getContext(), "R.id.leto_avatar"));
        // The avatar is clipped to a rounded rectangle whose corner radius is half the width,
        // which makes a square view a circle; a 40x40 view gets radius 20.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            avatarView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int diameter = view.getWidth();
                    outline.setRoundRect(0, 0, diameter, view.getHeight(), diameter / 2);
                }
            });
            avatarView.setClipToOutline(true);
        }

        LoginResultBean userLoginInfo = LoginManager.getUserLoginInfo(getContext());
        // The portrait is loaded only when login info exists and the URL is non-empty, with the
        // default avatar drawable id passed along.
        if (userLoginInfo != null && !TextUtils.isEmpty(userLoginInfo.getPortrait())) {
            GlideUtil.load(getContext(), userLoginInfo.getPortrait(), avatarView, MResource.getIdByName(getContext(), "R.drawable.leto_mgc_default_avatar"));
        }

        // The listener sits on the whole view, since the base performTap calls performClick on
        // this view.
        setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                openWithdraw();
                return true;
            }
        });
    }

    @Override
    public void refreshCoin() {
        coinText.setText(String.valueOf(MGCSharedModel.myCoin));
        // The division is in float, with two decimals: 2500 coins at a ratio of 10000 shows
        // "0.25元".
        moneyText.setText(String.format("%.02f元", (float) MGCSharedModel.myCoin / MGCSharedModel.coinRmbRatio));
    }

    @Override
    public int getPixelHeight() {
        // 52 dp converted to pixels for the current screen density.
        return DensityUtil.dip2px(getContext(), 52);
    }

    @Override
    public void setDockable(boolean dockable) {
        // Not support here
    }

    @Override
    public void setDraggable(boolean draggable) {
        // Not support here
    }
}
