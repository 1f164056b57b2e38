/*
 * Reports a square size for the image view: in a 300-pixel-wide cell it measures 300 by 300.
 */
package com.lanvetia.jupaoapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square image for goods grids: its height follows its measured width.
 */
public class HWImageView extends AppCompatImageView {

    public HWImageView(Context context) {
        super(context);
    }

    public HWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HWImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec measures both sides against the same limit.
        // The height is then forced to equal the measured width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
