/*
 * Small replacement of EasyRollingNumber's ScrollingDigitalAnimation for this project: a
 * TextView that counts from one number to another over the set duration, keeping the number of
 * decimals of the target. The count starts on the next main-loop turn, so a duration set right after
 * setNumberString applies. Text that is not a number is shown as it is.
 */
package com.newcaoguo.easyrollingnumber.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ScrollingDigitalAnimation extends TextView {

    private long mDuration = 1500;
    private ValueAnimator mAnimator;

    public ScrollingDigitalAnimation(Context context) {
        this(context, null);
    }

    public ScrollingDigitalAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setNumberString(final String from, final String to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal start;
        final BigDecimal end;
        try {
            start = new BigDecimal(from.trim());
            end = new BigDecimal(to.trim());
        } catch (RuntimeException e) {
            setText(to);
            return;
        }
        final int scale = Math.max(end.scale(), 0);
        setText(start.setScale(scale, RoundingMode.DOWN).toPlainString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAnimator = ValueAnimator.ofFloat(0f, 1f);
                mAnimator.setDuration(mDuration);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        BigDecimal fraction = new BigDecimal(Float.toString(animation.getAnimatedFraction()));
                        BigDecimal value = animation.getAnimatedFraction() >= 1f ? end
                                : start.add(end.subtract(start).multiply(fraction));
                        setText(value.setScale(scale, RoundingMode.DOWN).toPlainString());
                    }
                });
                mAnimator.start();
            }
        });
    }
}
