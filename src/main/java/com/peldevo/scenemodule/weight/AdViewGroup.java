package com.peldevo.scenemodule.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a preloaded feed ad is shown in.
 */
public class AdViewGroup extends FrameLayout {

    public AdViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
