/*
 * Withdraw icon that shows only the money value and periodically shakes its content view. Taps
 * found by the base touch handling are routed to the content view's click listener, which opens
 * the withdraw flow. The looping shake animator is created and started in bindViews on first
 * attach, cancelled on every detach and restarted on each later attach.
 */
package com.vallavan.lib.leto.api.mgc;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.TextView;

import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.MResource;

public class WithdrawIconViewStyle2 extends BaseWithdrawIconView {
    public View contentView;
    public TextView moneyText;
    private ObjectAnimator mShakeAnimator;

    public WithdrawIconViewStyle2(Context context) {
        super(context);
    }

    public WithdrawIconViewStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithdrawIconViewStyle2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings({"SameParameterValue", "all"})
    private void startShake(View view, float shakeAngle, long shakeDuration, boolean loop) {
        if (view == null)
            return;

        // 在每个周期的前段完成抖动，其余时间保持静止
        Property<View, Float> property = View.ROTATION;
        // At 3000 ms per cycle the four swings between -angle and +angle end by 0.267, about 800
        // ms, and the view stays still for the remaining 2200 ms.
        Keyframe k0 = Keyframe.ofFloat(0f, 0f);
        Keyframe k1 = Keyframe.ofFloat(0.033f, -shakeAngle);
        Keyframe k2 = Keyframe.ofFloat(0.1f, shakeAngle);
        Keyframe k3 = Keyframe.ofFloat(0.167f, -shakeAngle);
        Keyframe k4 = Keyframe.ofFloat(0.233f, shakeAngle);
        Keyframe k5 = Keyframe.ofFloat(0.267f, 0f);
        Keyframe k6 = Keyframe.ofFloat(1.0f, 0f);

        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(property, k0, k1, k2, k3, k4, k5, k6);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotation);
        animator.setDuration(shakeDuration);
        if (loop) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            mShakeAnimator = animator;
        }
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach bindViews has already started the animator, so this check only
        // restarts it after a detach has cancelled it.
        if (mShakeAnimator != null && !mShakeAnimator.isStarted()) {
            mShakeAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The animator is cancelled before super runs, so the rotation stops before the base class
        // unregisters from events.
        if (mShakeAnimator != null) {
            mShakeAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void performTap() {
        contentView.performClick();
    }

    @Override
    public void bindViews() {
        contentView = findViewById(MResource.getIdByName(getContext(), "R.id.leto_content"));
        moneyText = findViewById(MResource.getIdByName(getContext(), "R.id.leto_money"));

        contentView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                openWithdraw();
                return true;
            }
        });

        // Runs from first bind while attached: 6 degrees, 3000 ms per cycle.
        startShake(contentView, 6, 3000, true);
    }

    @Override
    public void refreshCoin() {
        // Same float formatting as the coin-to-money text in style 1, two decimals followed by the
        // currency sign.
        moneyText.setText(String.format("%.02f元", (float) MGCSharedModel.myCoin / MGCSharedModel.coinRmbRatio));
    }

    @Override
    public int getPixelHeight() {
        // A fixed 156 pixels, not scaled by screen density.
        return 156;
    }
}
