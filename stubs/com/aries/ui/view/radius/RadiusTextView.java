/*
 * Small replacement of UIWidget's RadiusTextView for this project: a TextView with a rounded
 * background from its rv_* attributes.
 */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RadiusTextView extends TextView {

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RadiusBackground.apply(this, attrs);
    }
}
