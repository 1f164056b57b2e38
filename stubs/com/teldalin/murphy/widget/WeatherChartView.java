// Small replacement of murphy's temperature chart (the content-screen module, absent from this
// tree) for this project: draws the day temperatures as a line.
package com.teldalin.murphy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeatherChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> data = new ArrayList<>();

    public WeatherChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF9500"));
        paint.setStrokeWidth(4);
        paint.setTextSize(28);
    }

    public void setData(List<Integer> data) {
        this.data = data;
        invalidate();
    }

    /** A line through the temperatures, one point a day, each with its value. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty()) return;
        int min = Collections.min(data), max = Collections.max(data);
        float step = getWidth() / (float) data.size();
        float top = 40, range = Math.max(1, max - min), height = getHeight() - 2 * top;
        float lastX = 0, lastY = 0;
        for (int i = 0; i < data.size(); i++) {
            float x = step * i + step / 2;
            float y = top + (max - data.get(i)) / range * height;
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint);
            canvas.drawCircle(x, y, 6, paint);
            canvas.drawText(data.get(i) + "°", x - 16, y - 12, paint);
            lastX = x;
            lastY = y;
        }
    }
}
