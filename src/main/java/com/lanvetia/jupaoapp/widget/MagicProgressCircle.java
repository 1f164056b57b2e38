/*
 * Draws a fixed light track ring, then a coloured arc over it whose sweep is percent times 360
 * degrees. setPercent clamps the value and asks for a redraw. setSmoothPercent drives a
 * ValueAnimator from the current value and sends every frame through setPercent, so animated
 * values are clamped too. A new call cancels the animation still running before it starts another.
 */
package com.lanvetia.jupaoapp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with a percent between 0 and 1.
 */
public class MagicProgressCircle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;
    private ValueAnimator animator;

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 6 dp turned into pixels, so on a density of 3 it is 18 px wide.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        // Out-of-range input is pinned to the ends: 1.4 becomes 1 and -0.2 becomes 0.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    /**
     * Moves to percent over duration milliseconds; 0 sets it at once.
     */
    public void setSmoothPercent(float percent, long duration) {
        if (animator != null) {
            // Without the cancel, the old animation would go on writing its frames over the new
            // target value.
            animator.cancel();
        }
        if (duration <= 0) {
            setPercent(percent);
            return;
        }
        // The animation starts from the value now shown, so a call made mid-animation carries on
        // smoothly from the last frame.
        animator = ValueAnimator.ofFloat(this.percent, percent);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setPercent((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the padded area.
        float half = paint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#1BB55D"));
        // Angle 0 is three o'clock, so -90 starts at the top; a percent of 0.25 sweeps 90 degrees
        // clockwise, ending at three o'clock.
        canvas.drawArc(rect, -90, 360 * percent, false, paint);
    }
}
