/*
 * Fills the view white below a wavy top edge. onDraw traces two quadratic curves across the top,
 * each with a control point at 30% of the height, then runs down the right side, along the bottom
 * and closes the shape.
 */
package com.peldevo.taskcenter.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ArcView extends View {

    private Path path;
    private Paint paint;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();
        initPaint();
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.parseColor("#FFFFFF"));

        paint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //移动到原点
        path.moveTo(0,0);
        //贝塞尔完成多波浪绘制
        //设置控制点和结束点，其中Y设置波浪峰值；继续设置控制点和接收点Y设置为0，不能去改变
        path.quadTo(getWidth()/4,getHeight() *0.3f,getWidth()/2,0);
        // getWidth()/4 uses integer division, so for a width of 402 this control point sits at x =
        // 100 * 3 = 300. The curve's deepest point is half the control height; for a 100 px tall
        // view that is y = 15.
        path.quadTo(getWidth()/4 * 3,getHeight() *0.3f,getWidth(),0);

        path.lineTo(getWidth(),getHeight());
        path.lineTo(0,getHeight());
        path.close();

        canvas.drawPath(path,paint);

    }
}
