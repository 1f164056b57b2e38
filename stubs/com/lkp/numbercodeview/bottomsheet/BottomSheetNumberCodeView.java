/*
 * Small replacement of NumberCodeView's BottomSheetNumberCodeView for this project: the code
 * boxes with a digit pad (1-9, hide, 0, delete) that is shown on request. The hide key hides it
 * and tells the OnHideBottomLayoutListener.
 */
package com.lkp.numbercodeview.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lkp.numbercodeview.BaseNumberCodeView;

public class BottomSheetNumberCodeView extends BaseNumberCodeView {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "hide", "0", "delete"};

    private final LinearLayout mPad;
    private OnHideBottomLayoutListener mOnHideListener;

    public BottomSheetNumberCodeView(Context context) {
        this(context, null);
    }

    public BottomSheetNumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPad = new LinearLayout(context);
        mPad.setOrientation(VERTICAL);
        mPad.setBackgroundColor(0xFFDDDDDD);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                mPad.addView(row);
            }
            String key = KEYS[i];
            View keyView;
            if ("hide".equals(key)) {
                keyView = makeKey("\u25BC", null, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideNumberCodeLayout();
                        if (mOnHideListener != null) {
                            mOnHideListener.onHide();
                        }
                    }
                });
            } else if ("delete".equals(key)) {
                keyView = makeKey("\u232B", null, null);
            } else {
                keyView = makeKey(key, key, null);
            }
            LayoutParams lp = new LayoutParams(0, dp(52), 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(keyView, lp);
        }
        mPad.setVisibility(GONE);
        addView(mPad);
    }

    public void setOnHideBottomLayoutListener(OnHideBottomLayoutListener listener) {
        this.mOnHideListener = listener;
    }

    public void showNumberCodeLayout() {
        mPad.setVisibility(VISIBLE);
    }

    private void hideNumberCodeLayout() {
        mPad.setVisibility(GONE);
    }

    public interface OnHideBottomLayoutListener {
        void onHide();
    }
}
