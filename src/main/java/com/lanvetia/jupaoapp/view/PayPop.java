/*
 * A full-screen popup for choosing how to pay one order. It shows the price, lets the user pick
 * between the "weixin" and "alipay" payment types using two check boxes made to act as a pair, and
 * on pay passes the chosen type and the order id to the listener. Showing the popup dims the host
 * Activity to alpha 0.5, and each dismiss restores 1.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;

public class PayPop extends PopupWindow {
    private final Activity mContext;
    private final View popWindow;
    /**
     * The initial "0" is always replaced by the constructor argument before initView puts the
     * price on screen.
     */
    private String price = "0";
    /**
     * "alipay" is the default, so tapping pay without touching either box sends "alipay".
     */
    private String payType = "alipay";
    private final String orderId;
    private IListener iListener;

    public PayPop(Activity context, String orderId, String price) {
        super(context);
        this.mContext = context;
        this.orderId = orderId;
        this.price = price;
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popWindow = mLayoutInflater.inflate(R.layout.layout_pay_pop, null);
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
            // ll_show is found again on each touch event. For example, with its top at 500 a
            // release at y 300 dismisses the popup, while a release at y 800 does not.
            View llShow = popWindow.findViewById(R.id.ll_show);
            int height = llShow.getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Returning true lets the root claim touches no child handled, so the ACTION_UP after
            // an ACTION_DOWN reaches this listener.
            return true;
        });
        initView();
    }

    public interface IListener {
        void onSubmit(String paytype, String oid);
    }

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    private void initView() {
        ImageView image_cancel = popWindow.findViewById(R.id.image_cancel);
        TextView tv_price = popWindow.findViewById(R.id.tv_price);
        TextView tv_pay = popWindow.findViewById(R.id.tv_pay);
        CheckBox cb_wx = popWindow.findViewById(R.id.cb_wx);
        CheckBox cb_ali = popWindow.findViewById(R.id.cb_ali);
        tv_price.setText(price);
        image_cancel.setOnClickListener(v -> dismiss());
        // Each box's click sets payType and forces the pair into a state with one box checked.
        // Tapping cb_wx gives payType "weixin", with cb_wx checked and cb_ali cleared.
        cb_wx.setOnClickListener(v -> {
            payType = "weixin";
            if ("weixin".equals("weixin")) {
                cb_wx.setChecked(true);
                cb_ali.setChecked(false);
            } else {
                cb_wx.setChecked(false);
                cb_ali.setChecked(true);
            }
        });
        // Tapping cb_ali gives the opposite state. Because the state is set explicitly, tapping a
        // box that is already checked keeps it checked instead of letting the CheckBox toggle it
        // off.
        cb_ali.setOnClickListener(v -> {
            payType = "alipay";
            if ("weixin".equals("alipay")) {
                cb_wx.setChecked(true);
                cb_ali.setChecked(false);
            } else {
                cb_wx.setChecked(false);
                cb_ali.setChecked(true);
            }
        });
        // The popup stays open after pay. For example, tapping cb_wx and then pay calls
        // onSubmit("weixin", orderId), and closing the popup is left to the caller.
        tv_pay.setOnClickListener(v -> {
            iListener.onSubmit(payType, orderId);
        });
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
}
