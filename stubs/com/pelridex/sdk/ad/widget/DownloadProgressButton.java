// Part of the WN ad SDK, replaced for this project: the action button of an ad. Its background
// colour fills the button behind the text; while downloading it fills only the part done, over a
// gray track.
package com.pelridex.sdk.ad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DownloadProgressButton extends TextView {
    private static final int TRACK_COLOR = 0xFF888888;
    /** 0 shows the text alone, 1 the download progress. */
    private int state;
    /** From 0 to 100. */
    private float progress;
    private final Paint fillPaint = new Paint();
    private boolean filled;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /** The colour the button is filled with, drawn over any background drawable. */
    @Override
    public void setBackgroundColor(int color) {
        fillPaint.setColor(color);
        filled = true;
        invalidate();
    }

    /** The colour of the text over the fill. */
    public void setTextCoverColor(int color) {
        setTextColor(color);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** Shows text followed by the whole percentage, and the fill of that progress. */
    public void setProgressText(String text, float progress) {
        setProgress(progress);
        setText((text == null ? "" : text) + (int) progress + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (filled) {
            float done = getWidth();
            if (state == 1) {
                done = getWidth() * progress / 100f;
                canvas.drawColor(TRACK_COLOR);
            }
            canvas.drawRect(0, 0, done, getHeight(), fillPaint);
        }
        super.onDraw(canvas);
    }
}
