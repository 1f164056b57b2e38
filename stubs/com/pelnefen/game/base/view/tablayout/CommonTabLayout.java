// Small replacement of the Leto game SDK's tab bar for this project: a row of text tabs with an
// indicator under the selected one.
package com.pelnefen.game.base.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnefen.game.base.view.tablayout.listener.CustomTabEntity;
import com.pelnefen.game.base.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    private final Paint indicatorPaint = new Paint();
    private OnTabSelectListener listener;
    private int currentTab;
    private int tabPadding;
    private int indicatorHeight = 2;
    private int indicatorLeft, indicatorRight;
    private boolean tabSpaceEqual;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;
    private float textSizeSp = 14;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Padding, text size and equal spacing here reach only the tabs built by a later setTabData,
     * and the text colours only take effect at the next setCurrentTab, whereas the library's
     * setters restyle the existing tabs at once.
     */
    public void setTabPadding(int dp) {
        tabPadding = dp2px(dp);
    }

    /**
     * Top and bottom are ignored in this stub, so the indicator always sits on the bottom edge;
     * the library also offsets the indicator by them.
     */
    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorLeft = dp2px(left);
        indicatorRight = dp2px(right);
    }

    /** Icons are not drawn. */
    public void setIconVisible(boolean visible) {
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
    }

    public void setIndicatorHeight(int dp) {
        indicatorHeight = dp2px(dp);
    }

    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
    }

    public void setTextsize(float sp) {
        textSizeSp = sp;
    }

    /** One tab for each entry; tapping a tab selects it and tells the listener. */
    public void setTabData(ArrayList<CustomTabEntity> entities) {
        // An empty list leaves a bar with no tabs and no indicator here, where the library throws
        // an IllegalStateException.
        removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(entities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselect = position == currentTab;
                    setCurrentTab(position);
                    if (listener == null) return;
                    if (reselect) listener.onTabReselect(position);
                    else listener.onTabSelect(position);
                }
            });
            LayoutParams params = tabSpaceEqual ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, params);
        }
        setCurrentTab(Math.min(currentTab, Math.max(0, entities.size() - 1)));
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int tab) {
        currentTab = tab;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == tab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    /** The indicator under the selected tab. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) return;
        canvas.drawRect(tab.getLeft() + indicatorLeft, getHeight() - indicatorHeight, tab.getRight() - indicatorRight, getHeight(), indicatorPaint);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
