/*
 * Small replacement of FlycoAnimation's SlideBottomEnter for this project: the view slides up
 * into place from below the screen and fades in.
 */
package com.flyco.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float height = view.getResources().getDisplayMetrics().heightPixels;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", height, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f));
    }
}
