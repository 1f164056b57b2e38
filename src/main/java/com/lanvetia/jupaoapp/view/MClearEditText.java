/*
 * Adds a tap-to-clear icon to an AppCompat edit field by swapping the right compound drawable in
 * and out. init picks the icon, sizes it to the text and hides it, then a text watcher and a focus
 * listener toggle it. onTouchEvent checks whether the finger lifted over that drawable's area and
 * empties the text, which in turn hides the icon through the watcher.
 */
package com.lanvetia.jupaoapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and text;
 * a tap on it empties the field.
 */
public class MClearEditText extends AppCompatEditText {
    /**
     * The icon is kept here because the right compound slot is set to null while it is hidden.
     */
    private Drawable mClearDrawable;

    public MClearEditText(Context context) {
        super(context);
        init();
    }

    public MClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A drawableRight from the layout is used as the icon when there is one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized to the text: a 40-pixel text size gives a 48 by 48 icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This replaces any focus listener set before init, and a caller's later
        // setOnFocusChangeListener would replace it in turn.
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the right drawable's padding up to the inner
            // edge of the view's right padding, which is the region of the icon itself.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                // Clearing fires onTextChanged with length 0, which hides the icon.
                setText("");
            }
        }
        // The event still reaches the superclass, so focus and cursor handling go on as usual.
        return super.onTouchEvent(event);
    }
}
