/*
 * A full-screen popup that holds a BottomSheetNumberCodeView in password mode to collect a payment
 * code. initView opens the view during construction. A finished entry comes back through onResult
 * and goes to the listener set by setiListener, and when the sheet hides itself it calls onHide,
 * which dismisses the popup. Showing the popup dims the host Activity to alpha 0.5, and dismissing
 * it restores 1.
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

import com.lkp.numbercodeview.BaseNumberCodeView;
import com.lkp.numbercodeview.bottomsheet.BottomSheetNumberCodeView;
import com.lanvetia.jupaoapp.R;

public class PayPasswordPop extends PopupWindow implements BaseNumberCodeView.OnInputNumberCodeCallback, BottomSheetNumberCodeView.OnHideBottomLayoutListener {
    private final Activity mContext;
    private final View popWindow;
    private BottomSheetNumberCodeView mNumberCodeView;
    private IListener iListener;

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    public interface IListener {
        void onSubmit(String code);
    }

    public PayPasswordPop(Activity context) {
        super(context);
        this.mContext = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popWindow = mLayoutInflater.inflate(R.layout.layout_pay_password_pop, null);
        setContentView(popWindow);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());

        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismiss when the user taps above the content area
        popWindow.setOnTouchListener((v, event) -> {
            // ll_show is looked up on every touch event. For example, with its top at 500 a
            // release at y 300 closes the popup, while a release at y 600 does not.
            View llShow = popWindow.findViewById(R.id.ll_show);
            int height = llShow.getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Returning true makes the root claim touches no child handled, so it receives the
            // ACTION_UP that follows its ACTION_DOWN.
            return true;
        });
        initView();
    }

    private void initView() {
        mNumberCodeView = popWindow.findViewById(R.id.bottom_sheet_number_code_view);
        // This class serves as both the result callback and the hide listener, so entered codes
        // and the sheet closing both arrive here.
        mNumberCodeView.setNumberCodeCallback(this);
        mNumberCodeView.setOnHideBottomLayoutListener(this);
        mNumberCodeView.setIsPassword(true);
        // The keypad layout is opened at construction, so it is already up when the popup first
        // appears.
        mNumberCodeView.showNumberCodeLayout();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        darkenBackground(1f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        darkenBackground(0.5f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void darkenBackground(Float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onResult(String code) {
        // The code is handed on unchanged. The popup stays open until the caller dismisses it or
        // the sheet hides.
        iListener.onSubmit(code);
    }

    @Override
    public void onHide() {
        // Closing through dismiss runs the override, so the Activity's alpha is restored as well.
        PayPasswordPop.this.dismiss();
    }
}
