/*
 * Fills the view with a rounded five-colour linear gradient that slides sideways without end.
 * onLayout builds the gradient and a repeating animator, whose value is a horizontal shift that
 * onDraw applies to the gradient's matrix on every frame. The attach and detach callbacks restart
 * and cancel that animator.
 */
package com.peldevo.walkmodule.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class GradualView extends View {
    private LinearGradient mLinearGradient;

    private int mDx;

    private ValueAnimator mAnimator;

    public GradualView(Context context) {
        super(context);
    }

    public GradualView(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.out.println(111);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Layout can run many times, so the old animator is cancelled before a new one replaces
        // it.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The shift runs from 0 to twice the width every 500 ms and then restarts; for a 300 px
        // view that is 0 to 600.
        ValueAnimator va = ValueAnimator.ofInt(0, getMeasuredWidth() * 2);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDx = (Integer) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        va.setRepeatMode(ValueAnimator.RESTART);
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.setDuration(500);
        va.start();
        mAnimator = va;

        int[] colors = {Color.parseColor("#FF64A1"), Color.parseColor("#A643FF"),
                Color.parseColor("#64EBFF"), Color.parseColor("#FFFE39"),
                Color.parseColor("#FF9964")};
        float[] position = {0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
        // The gradient spans from (-w, -h) to (w, h), twice the view in each direction, and CLAMP
        // extends its end colours beyond that span.
        mLinearGradient = new LinearGradient(-getMeasuredWidth(), -getMeasuredHeight(),
                getMeasuredWidth(), getMeasuredHeight(), colors, position, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator that a detach cancelled; before the first layout there is no
        // animator to restart.
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int mWidth = getWidth();
        int mHeight = getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Matrix matrix = new Matrix();
        // Shifting the shader by mDx moves the colours to the right while the shape stays in
        // place.
        matrix.setTranslate(mDx, 0);

        mLinearGradient.setLocalMatrix(matrix);

        paint.setShader(mLinearGradient);
        // The float drawRoundRect overload needs API 21, so older systems get square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(0, 0, mWidth, mHeight, 10, 10, paint);
        } else {
            canvas.drawRect(0, 0, mWidth, mHeight, paint);
        }
    }
}
