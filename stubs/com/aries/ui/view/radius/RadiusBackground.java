/*
 * Part of the small replacement of UIWidget's radius views for this project: reads the rv_*
 * attributes the app's res declares (looked up by name, as this code cannot see the app's R)
 * and builds the rounded background from them.
 */
package com.aries.ui.view.radius;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

final class RadiusBackground {

    private RadiusBackground() {
    }

    /**
     * Reads only four rv_ attributes into one fixed drawable, so state colours such as
     * rv_backgroundPressedColor and per-corner radii have no effect in this stub, unlike UIWidget,
     * which applies both.
     */
    static void apply(View view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        Context context = view.getContext();
        Integer color = readColor(context, attrs, "rv_backgroundColor");
        Integer strokeColor = readColor(context, attrs, "rv_strokeColor");
        float radius = readDimension(context, attrs, "rv_radius");
        float strokeWidth = readDimension(context, attrs, "rv_strokeWidth");
        if (color == null && strokeColor == null && radius == 0) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color != null ? color : 0);
        drawable.setCornerRadius(radius);
        if (strokeColor != null && strokeWidth > 0) {
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static Integer readColor(Context context, AttributeSet attrs, String name) {
        int id = attrId(context, name);
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.hasValue(0) ? a.getColor(0, 0) : null;
        } finally {
            a.recycle();
        }
    }

    private static float readDimension(Context context, AttributeSet attrs, String name) {
        int id = attrId(context, name);
        if (id == 0) {
            return 0;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDimension(0, 0);
        } finally {
            a.recycle();
        }
    }
}
