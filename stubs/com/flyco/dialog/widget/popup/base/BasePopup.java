/*
 * Small replacement of FlycoDialog's BasePopup for this project: a dialog whose view comes from
 * onCreatePopupView, placed by gravity and offset (dp), optionally dimming behind it, and
 * animated in and out with the given animator sets. setUiBeforShow runs each time it is shown.
 */
package com.flyco.dialog.widget.popup.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BasePopup<T extends BasePopup<T>> extends Dialog {

    protected Context mContext;
    private View mPopupView;
    private int mGravity = Gravity.CENTER;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private float mOffsetX;
    private float mOffsetY;
    private boolean mDimEnabled;
    private boolean mAlignCenter;
    private boolean mDismissing;

    public BasePopup(Context context) {
        super(context);
        this.mContext = context;
    }

    public abstract View onCreatePopupView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T gravity(int gravity) {
        this.mGravity = gravity;
        return self();
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        this.mShowAnim = showAnim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.mDismissAnim = dismissAnim;
        return self();
    }

    /** Moves the popup from its gravity position by the given dp. */
    public T offset(float x, float y) {
        this.mOffsetX = x;
        this.mOffsetY = y;
        return self();
    }

    public T dimEnabled(boolean dimEnabled) {
        this.mDimEnabled = dimEnabled;
        return self();
    }

    /** Centres the popup horizontally on the screen. */
    public T alignCenter(boolean alignCenter) {
        this.mAlignCenter = alignCenter;
        return self();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mPopupView = onCreatePopupView();
        setContentView(mPopupView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float density = mContext.getResources().getDisplayMetrics().density;
        int gravity = mGravity;
        if (mAlignCenter) {
            gravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Places the popup on the screen by window gravity and offset alone, while FlycoDialog's
        // BasePopup positions itself against an anchor view given through anchorView, which this
        // stub has no way to take.
        lp.gravity = gravity;
        lp.x = (int) (mOffsetX * density);
        lp.y = (int) (mOffsetY * density);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (mDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDismissing = false;
        setUiBeforShow();
        if (mShowAnim != null) {
            mShowAnim.playOn(mPopupView, null);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissAnim == null || mPopupView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mDismissAnim.playOn(mPopupView, new Runnable() {
            @Override
            public void run() {
                BasePopup.super.dismiss();
            }
        });
    }
}
