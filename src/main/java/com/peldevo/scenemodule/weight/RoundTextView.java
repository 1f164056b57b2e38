package com.peldevo.scenemodule.weight;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text button with rounded corners: the view's background colour, drawn as a rounded shape.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFFFF8A00);
        shape.setCornerRadius(getResources().getDisplayMetrics().density * 16);
        setBackground(shape);
    }
}
