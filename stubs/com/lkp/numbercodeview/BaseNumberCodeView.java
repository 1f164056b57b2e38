/*
 * Small replacement of NumberCodeView's BaseNumberCodeView for this project: a row of six code
 * boxes and a digit pad. Six digits are handed to the callback, then the boxes are cleared for
 * the next try. In password mode the boxes show dots.
 */
package com.lkp.numbercodeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseNumberCodeView extends LinearLayout {

    protected static final int CODE_LENGTH = 6;

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final StringBuilder mCode = new StringBuilder();
    private boolean mIsPassword;
    private OnInputNumberCodeCallback mCallback;

    public BaseNumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setGravity(Gravity.CENTER);
        int size = dp(44);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setStroke(dp(1), 0xFFCCCCCC);
            box.setBackground(frame);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(dp(3), dp(12), dp(3), dp(12));
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxes);
    }

    public void setIsPassword(boolean isPassword) {
        this.mIsPassword = isPassword;
        showCode();
    }

    public void setNumberCodeCallback(OnInputNumberCodeCallback callback) {
        this.mCallback = callback;
    }

    /** A digit pad key: "0" to "9", or null for delete. */
    protected void onKey(String digit) {
        if (digit == null) {
            if (mCode.length() > 0) {
                mCode.deleteCharAt(mCode.length() - 1);
            }
        } else if (mCode.length() < CODE_LENGTH) {
            mCode.append(digit);
        }
        showCode();
        if (digit != null && mCode.length() == CODE_LENGTH) {
            String code = mCode.toString();
            mCode.setLength(0);
            showCode();
            if (mCallback != null) {
                mCallback.onResult(code);
            }
        }
    }

    private void showCode() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            String text = i < mCode.length() ? (mIsPassword ? "\u25CF" : String.valueOf(mCode.charAt(i))) : "";
            mBoxes[i].setText(text);
        }
    }

    protected TextView makeKey(String label, final String digit, View.OnClickListener listener) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        key.setTextColor(Color.BLACK);
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(listener != null ? listener : new OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(digit);
            }
        });
        return key;
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnInputNumberCodeCallback {
        void onResult(String code);
    }
}
