/*
 * TextView that can pulse itself. doAnimScale grows and shrinks the view on both axes without end,
 * and stopAnimScale cancels that. The bouncer field holds the running set, so a restart can first
 * cancel the old one.
 */
package com.peldevo.taskcenter.weight;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimTextView extends TextView {

    private Paint paint;
    AnimatorSet bouncer;

    public AnimTextView(Context context) {
        this(context, null);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void doAnimScale(){
        try {
            // Cancelling first means only one pulse set runs on this view when doAnimScale is
            // called again.
            stopAnimScale();
            // Each cycle scales from 1 to 1.1 and back. The set's 1000 ms duration is applied to
            // both animators, so after the initial 500 ms delay one pulse takes one second.
            ObjectAnimator bouncerAnim = ObjectAnimator.ofFloat(this, "scaleY", 1f,1.1f,1f);
            ObjectAnimator bouncerAnim2 = ObjectAnimator.ofFloat(this, "scaleX", 1f,1.1f,1f);
            bouncerAnim.setRepeatMode(ValueAnimator.RESTART);
            bouncerAnim.setRepeatCount(ValueAnimator.INFINITE);
            bouncerAnim.setStartDelay(500);
            bouncerAnim2.setRepeatMode(ValueAnimator.RESTART);
            bouncerAnim2.setRepeatCount(ValueAnimator.INFINITE);
            bouncerAnim2.setStartDelay(500);
            bouncer = new AnimatorSet();
            bouncer.play(bouncerAnim).with(bouncerAnim2);
            bouncer.setDuration(1000);
            bouncer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAnimScale(){
        try {
            if (bouncer!=null){
                // Clearing the field after cancel makes later stop calls skip the work through the
                // null check.
                bouncer.cancel();
                bouncer=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
