/*
 * Draws the chart from the data that initData stores. Each onDraw finds the point count and the y
 * range, then draws the y labels, the thinned x labels, each series path with its optional max and
 * min values, and the latest values. Last it draws the picked index's guide line, dots and tip
 * box. onTouchEvent turns a touch x into an index through pick, which sets selected and redraws.
 * One line paint and one text paint serve every step, so each step sets its own colour, style and
 * alignment first.
 */
package com.lanvetia.jupaoapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of one or more series over shared x labels. The y range spans the smallest and
 * largest values of all series. A touch (when allowed) picks the nearest x; dragging (when
 * allowed) moves that pick. The picked point gets a guide line and, with the series tip on, a box
 * with each series' value. setShowMaxMin marks the highest and lowest point of each series;
 * setShowSeries writes the latest value of each series at the top right.
 */
public class LineChartView extends View {
    /**
     * The line paint is also used for the guide line, the dots and the tip box. Its style flips
     * between stroke and fill during a draw.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.WHITE};
    /**
     * The series may differ in length; a shorter one simply ends early on the shared x positions.
     */
    private List<List<Float>> series = new ArrayList<>();
    private List<String> xLabels = new ArrayList<>();
    private int textColor = Color.GRAY;
    private int seriesTextColor = Color.BLACK;
    private boolean showSeries = true;
    private boolean showMaxMin = true;
    /**
     * Off by default: a touch picks a point but moves do not change it, and a scrolling parent may
     * take the gesture.
     */
    private boolean canDrag;
    private boolean showSeriesTip = true;
    private boolean canOnTouch = true;
    /**
     * Index of the picked x, or -1 when nothing is picked.
     */
    private int selected = -1;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes follow screen density: at density 3 the stroke is 4.5 pixels and the text 30
        // pixels.
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(1.5f * density);
        textPaint.setTextSize(10 * density);
    }

    public void setShowSeries(boolean showSeries) {
        this.showSeries = showSeries;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSericeTextColor(int seriesTextColor) {
        this.seriesTextColor = seriesTextColor;
    }

    public void setShowMaxMin(boolean showMaxMin) {
        this.showMaxMin = showMaxMin;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setShowSeriesTip(boolean showSeriesTip) {
        this.showSeriesTip = showSeriesTip;
    }

    public void setCanOnTouch(boolean canOnTouch) {
        this.canOnTouch = canOnTouch;
    }

    /**
     * colors[i] draws series i (the last colour repeats when there are fewer colours).
     */
    public void initData(int[] colors, List<List<Float>> series, List<String> xLabels) {
        // onDraw indexes colors.length - 1, so the array needs at least one colour.
        this.colors = colors;
        this.series = series;
        this.xLabels = xLabels;
        // The old pick is cleared because that index may not exist in the new data.
        this.selected = -1;
    }

    /**
     * The x spacing uses the longest of the labels and the series: 5 labels and a 7-value series
     * give 7 positions.
     */
    private int pointCount() {
        int n = xLabels.size();
        for (List<Float> s : series) {
            n = Math.max(n, s.size());
        }
        return n;
    }

    /**
     * Leaves room for the y labels, which end right-aligned 4 pixels before this edge, sized to
     * the text "0000.00".
     */
    private float left() {
        return getPaddingLeft() + textPaint.measureText("0000.00") + 4;
    }

    private float right() {
        return getWidth() - getPaddingRight() - textPaint.getTextSize();
    }

    /**
     * Spreads index i evenly between the edges: with left 100, right 500 and n 5, index 2 sits at
     * 300. A single point sits at the left edge.
     */
    private float xAt(int i, int n) {
        return n <= 1 ? left() : left() + (right() - left()) * i / (n - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = pointCount();
        if (n == 0) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (List<Float> s : series) {
            for (Float v : s) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        // min stays above max only when every series is empty, so nothing is drawn even if labels
        // exist.
        if (min > max) {
            return;
        }
        // Flat data would give a zero range and a division by zero below. All values at 5 become a
        // 4 to 6 range, with the line in the middle.
        if (max == min) {
            max += 1;
            min -= 1;
        }
        float textSize = textPaint.getTextSize();
        // The top band holds 2.5 text lines when the latest values are shown at the top right,
        // otherwise one.
        float top = getPaddingTop() + textSize * (showSeries ? 2.5f : 1f);
        float bottom = getHeight() - getPaddingBottom() - textSize * 2;
        float range = max - min;

        // y axis labels: max, middle, min
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 2; i++) {
            // Three labels, top to bottom: with max 10 and min 2 they read 10.00, 6.00 and 2.00.
            float value = max - range * i / 2;
            float y = top + (bottom - top) * i / 2;
            canvas.drawText(String.format("%.2f", value), left() - 4, y + textSize / 3, textPaint);
        }
        // x axis labels: at most 7, evenly picked
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Shows at most 7 x labels: 20 labels give step 26 / 7 = 3, drawing indices 0, 3, and so
        // on up to 18.
        int step = Math.max(1, (xLabels.size() + 6) / 7);
        for (int i = 0; i < xLabels.size(); i += step) {
            canvas.drawText(xLabels.get(i), xAt(i, n), bottom + textSize * 1.5f, textPaint);
        }

        for (int si = 0; si < series.size(); si++) {
            List<Float> s = series.get(si);
            if (s.isEmpty()) {
                continue;
            }
            int color = colors[Math.min(si, colors.length - 1)];
            linePaint.setColor(color);
            linePaint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            int maxIndex = 0;
            int minIndex = 0;
            for (int i = 0; i < s.size(); i++) {
                float x = xAt(i, n);
                // Maps a value to y with min at the bottom and max at the top of the plot.
                float y = bottom - (s.get(i) - min) / range * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                // Strict comparisons keep the first index when values tie.
                if (s.get(i) > s.get(maxIndex)) maxIndex = i;
                if (s.get(i) < s.get(minIndex)) minIndex = i;
            }
            canvas.drawPath(path, linePaint);
            if (showMaxMin) {
                textPaint.setColor(color);
                // The max value is written 6 pixels above its point; the min value a text line
                // plus 6 pixels below its point.
                drawPointLabel(canvas, s.get(maxIndex), xAt(maxIndex, n), bottom - (s.get(maxIndex) - min) / range * (bottom - top) - 6);
                drawPointLabel(canvas, s.get(minIndex), xAt(minIndex, n), bottom - (s.get(minIndex) - min) / range * (bottom - top) + textSize + 6);
            }
            if (showSeries) {
                textPaint.setColor(seriesTextColor);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                // The latest values are stacked one row per series: series 0 at 1.2 text lines
                // from the top, series 1 at 2.2.
                canvas.drawText(String.valueOf(s.get(s.size() - 1)), right(), getPaddingTop() + textSize * (si + 1.2f), textPaint);
            }
        }

        if (selected >= 0 && selected < n) {
            float x = xAt(selected, n);
            linePaint.setColor(textColor);
            canvas.drawLine(x, top, x, bottom, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            // The tip starts with the x label, if there is one at this index, then adds each
            // series' value there, separated by two spaces.
            StringBuilder tip = new StringBuilder(selected < xLabels.size() ? xLabels.get(selected) : "");
            for (int si = 0; si < series.size(); si++) {
                List<Float> s = series.get(si);
                if (selected < s.size()) {
                    linePaint.setColor(colors[Math.min(si, colors.length - 1)]);
                    canvas.drawCircle(x, bottom - (s.get(selected) - min) / range * (bottom - top), textSize / 3, linePaint);
                    tip.append("  ").append(s.get(selected));
                }
            }
            if (showSeriesTip) {
                float w = textPaint.measureText(tip.toString()) + textSize;
                // The box is centred on x but kept right of left() and left of right() - w. When
                // the box is wider than the plot, the right-edge limit wins.
                float bx = Math.min(Math.max(x - w / 2, left()), right() - w);
                linePaint.setColor(Color.argb(200, 0, 0, 0));
                // The box fills the band above top that the top offset reserved.
                canvas.drawRoundRect(new RectF(bx, top - textSize * 1.6f, bx + w, top), 6, 6, linePaint);
                textPaint.setColor(seriesTextColor);
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(tip.toString(), bx + textSize / 2, top - textSize * 0.45f, textPaint);
            }
        }
    }

    private void drawPointLabel(Canvas canvas, float value, float x, float y) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(value), x, y, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = pointCount();
        if (!canOnTouch || n == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While dragging is allowed, the parent is told not to intercept, so a scrolling
                // container does not take horizontal moves.
                getParent().requestDisallowInterceptTouchEvent(canDrag);
                pick(event.getX(), n);
                // Returning true keeps the following move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canDrag) {
                    pick(event.getX(), n);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept again once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pick(float x, int n) {
        // With left 100, right 500 and n 5, a touch at x 260 gives a fraction of 0.4, then 1.6,
        // which rounds to index 2. Touches outside the plot clamp to 0 or n - 1.
        float fraction = n <= 1 ? 0 : (x - left()) / (right() - left());
        selected = Math.max(0, Math.min(n - 1, Math.round(fraction * (n - 1))));
        invalidate();
    }
}
