/*
 * Small replacement of SVProgressHUD for this project: a small box with a spinner or a mark and a
 * status text, on a mask laid over the activity's content as the library lays it. So the back key
 * still reaches the activity (which hides it), and it is gone when its screen finishes. Success,
 * error and info messages close themselves after a moment; a mask other than None takes the
 * touches, and the Cancel masks close it when tapped.
 */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private static final long MESSAGE_DURATION = 1500;

    public enum SVProgressHUDMaskType {
        None, Clear, Black, Gradient, ClearCancel, BlackCancel, GradientCancel
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private FrameLayout mMask;
    private ProgressBar mProgress;
    private TextView mMark;
    private TextView mStatus;

    public SVProgressHUD(Context context) {
        this.mContext = context;
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(null, status, maskType, false);
    }

    public void showSuccessWithStatus(String status, SVProgressHUDMaskType maskType) {
        // The marks here are text characters, where the library shows image icons for success,
        // error and info.
        show("\u2713", status, maskType, true);
    }

    public void showErrorWithStatus(String status, SVProgressHUDMaskType maskType) {
        show("\u2715", status, maskType, true);
    }

    public void showInfoWithStatus(String status, SVProgressHUDMaskType maskType) {
        show("!", status, maskType, true);
    }

    public boolean isShowing() {
        return mMask != null && mMask.getParent() != null;
    }

    public void dismiss() {
        mHandler.removeCallbacks(mDismiss);
        if (isShowing()) {
            ((ViewGroup) mMask.getParent()).removeView(mMask);
        }
    }

    private void show(String mark, String status, SVProgressHUDMaskType maskType, boolean autoDismiss) {
        mHandler.removeCallbacks(mDismiss);
        if (mMask == null) {
            mMask = createMask();
        }
        mProgress.setVisibility(mark == null ? View.VISIBLE : View.GONE);
        mMark.setVisibility(mark == null ? View.GONE : View.VISIBLE);
        mMark.setText(mark);
        mStatus.setText(status);
        mStatus.setVisibility(status == null || status.isEmpty() ? View.GONE : View.VISIBLE);
        boolean cancelable = maskType == SVProgressHUDMaskType.ClearCancel
                || maskType == SVProgressHUDMaskType.BlackCancel
                || maskType == SVProgressHUDMaskType.GradientCancel;
        // Gradient and GradientCancel get the same flat tint as Black here, where the library
        // draws a gradient overlay.
        boolean dim = maskType == SVProgressHUDMaskType.Black || maskType == SVProgressHUDMaskType.BlackCancel
                || maskType == SVProgressHUDMaskType.Gradient || maskType == SVProgressHUDMaskType.GradientCancel;
        mMask.setBackgroundColor(dim ? 0x66000000 : Color.TRANSPARENT);
        mMask.setOnClickListener(cancelable ? v -> dismiss() : null);
        mMask.setClickable(maskType != SVProgressHUDMaskType.None);
        // The mask is added here, and removed in dismiss, at once, without the fade animations the
        // library plays on show and dismiss.
        if (!isShowing()) {
            ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).addView(mMask);
        }
        if (autoDismiss) {
            mHandler.postDelayed(mDismiss, MESSAGE_DURATION);
        }
    }

    private FrameLayout createMask() {
        int padding = dp(16);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        box.setBackground(background);
        mProgress = new ProgressBar(mContext);
        box.addView(mProgress);
        mMark = new TextView(mContext);
        mMark.setTextColor(Color.WHITE);
        mMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        box.addView(mMark);
        mStatus = new TextView(mContext);
        mStatus.setTextColor(Color.WHITE);
        mStatus.setGravity(Gravity.CENTER);
        mStatus.setPadding(0, dp(8), 0, 0);
        box.addView(mStatus);
        FrameLayout mask = new FrameLayout(mContext);
        mask.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return mask;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
