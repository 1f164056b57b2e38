/*
 * Small replacement of UIWidget's RadiusLinearLayout for this project: a LinearLayout with a
 * rounded background from its rv_* attributes.
 */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RadiusLinearLayout extends LinearLayout {

    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RadiusBackground.apply(this, attrs);
    }
}
