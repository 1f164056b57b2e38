package org.ox.auth.anim;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Shows the loading image on the login button and runs the loading animation on it. A resource id
 * of 0 (not in the app) is skipped.
 */
public final class LoadingAnimator {
    private final ImageView view;
    private final int drawableId;
    private final int animId;

    public LoadingAnimator(ImageView view, int drawableId, int animId) {
        this.view = view;
        this.drawableId = drawableId;
        this.animId = animId;
    }

    public void start() {
        if (view == null) {
            return;
        }
        if (drawableId != 0) {
            view.setImageResource(drawableId);
        }
        if (animId != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animId));
        }
    }

    public void stop() {
        if (view != null) {
            view.clearAnimation();
        }
    }
}
