// Small replacement of the Leto game SDK's loading indicator for this project: a spinning progress
// bar in the given colour.
package com.pelnefen.game.base.view.avi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** The indicator's animation by name; the platform spinner stands for all of them. */
    public void setIndicator(String name) {
    }

    public void setIndicatorColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
