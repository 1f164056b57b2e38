/*
 * Shows a full-screen, bottom-animated popup over an Activity. Tapping its content area, ll_show,
 * opens the authentication screen through IntentUtils and then closes the popup. Calling
 * showAtLocation dims the host Activity window to alpha 0.2, and dismiss sets it back to 1, so the
 * two overrides must stay paired. A touch that lifts above ll_show also dismisses the popup.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.utils.IntentUtils;

public class GuidePopWindow extends PopupWindow {
    /**
     * Kept as an Activity rather than a Context because darkenBackground changes this Activity's
     * window attributes.
     */
    private final Activity mContext;
    private final View popWindow;
    private IListener iListener;

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    public interface IListener {
        void onSubmit(int num);
    }

    public GuidePopWindow(Activity context) {
        super(context);
        this.mContext = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popWindow = mLayoutInflater.inflate(R.layout.layout_guide_pop, null);
        setContentView(popWindow);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());

        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RelativeLayout llShow = popWindow.findViewById(R.id.ll_show);
        // Dismiss when the user taps above the content area
        popWindow.setOnTouchListener((v, event) -> {
            // ll_show's top is read on each event, so it reflects the position after layout. For
            // example, with a top of 600 a release at y 400 closes the popup, while a release at y
            // 700 leaves it open.
            int height = llShow.getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Returning true makes the root claim touches that no child handled, so it receives
            // the ACTION_UP that follows its ACTION_DOWN.
            return true;
        });
        llShow.setOnClickListener(v -> {
            IntentUtils.startAuthenticationActivity(mContext);
            dismiss();
        });
        initView();
    }

    private void initView() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restoring alpha after super.dismiss means every call to dismiss, including the one from
        // the ll_show click, brings the Activity back to full opacity.
        darkenBackground(1f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        darkenBackground(0.2f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void darkenBackground(Float bgAlpha) {
        // lp.alpha applies to the whole Activity window, so 0.2 leaves it faint behind the popup.
        // FLAG_DIM_BEHIND is added on each call and is never cleared here.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
