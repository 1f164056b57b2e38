package com.peldevo.scenemodule.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The red-packet rush bar: a horizontal progress bar.
 */
public class ZzHorizontalProgressBar extends ProgressBar {

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
