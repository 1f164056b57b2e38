/*
 * Small replacement of SVProgressHUD for this project: a small dialog with a spinner or a mark
 * and a status text. Success, error and info messages close themselves after a moment. Showing
 * is skipped when the context is a finishing or destroyed activity.
 */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
    private Dialog mDialog;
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
        show("\u2713", status, maskType, true);
    }

    public void showErrorWithStatus(String status, SVProgressHUDMaskType maskType) {
        show("\u2715", status, maskType, true);
    }

    public void showInfoWithStatus(String status, SVProgressHUDMaskType maskType) {
        show("!", status, maskType, true);
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        mHandler.removeCallbacks(mDismiss);
        if (mDialog != null && mDialog.isShowing() && isAlive()) {
            mDialog.dismiss();
        }
    }

    private boolean isAlive() {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return mContext != null;
    }

    private void show(String mark, String status, SVProgressHUDMaskType maskType, boolean autoDismiss) {
        mHandler.removeCallbacks(mDismiss);
        if (!isAlive()) {
            return;
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mProgress.setVisibility(mark == null ? View.VISIBLE : View.GONE);
        mMark.setVisibility(mark == null ? View.GONE : View.VISIBLE);
        mMark.setText(mark);
        mStatus.setText(status);
        mStatus.setVisibility(status == null || status.isEmpty() ? View.GONE : View.VISIBLE);
        boolean cancelable = maskType == SVProgressHUDMaskType.ClearCancel
                || maskType == SVProgressHUDMaskType.BlackCancel
                || maskType == SVProgressHUDMaskType.GradientCancel;
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            boolean dim = maskType == SVProgressHUDMaskType.Black || maskType == SVProgressHUDMaskType.BlackCancel
                    || maskType == SVProgressHUDMaskType.Gradient || maskType == SVProgressHUDMaskType.GradientCancel;
            if (dim) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        if (autoDismiss) {
            mHandler.postDelayed(mDismiss, MESSAGE_DURATION);
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
