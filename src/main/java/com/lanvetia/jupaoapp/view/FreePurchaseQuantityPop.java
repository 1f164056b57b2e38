/*
 * Full-screen bottom popup for choosing how many units of a free-purchase item to exchange. The
 * constructor inflates the layout and sets the window options. initView then fills the header
 * image and price from the detail and wires the buttons. The count starts at 1, the minus button
 * never takes it below 1, and the confirm button opens FreePurchaseExchangeActivity with the
 * detail and the current count. Showing the popup dims the host activity's window to half alpha,
 * and dismiss restores it.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.FreePurchaseGoodsDetail;
import com.lanvetia.jupaoapp.ui.freepurchase.FreePurchaseExchangeActivity;
import com.lanvetia.jupaoapp.utils.ImageUtil;

public class FreePurchaseQuantityPop extends PopupWindow {

    private ImageView mImagTop;
    private TextView mTvDiamond;
    private ImageView mImageCancel;
    private TextView mTvContent;
    private TextView mTvDel;
    private TextView mTvCount;
    private TextView mTvAdd;
    private TextView mTvSub;
    private RelativeLayout mLlShow;
    private int countNum = 1;
    private Activity mContext;
    private View popWindow;
    private ImageView mIvDiamond;
    private ImageView mIvExperience;
    private LinearLayout mLlDiamond;
    private FreePurchaseGoodsDetail detail;

    public FreePurchaseQuantityPop(Activity mContext, FreePurchaseGoodsDetail detail) {
        super(mContext);
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        popWindow = inflater.inflate(R.layout.popup_free_purchase_quantity, null);
        // 设置弹出窗体的View
        this.setContentView(popWindow);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Outside touches do not dismiss; because the popup fills the screen, closing on a tap is
        // handled by the touch listener below instead.
        this.setOutsideTouchable(false);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 点击内容区域上方时关闭弹窗
        popWindow.setOnTouchListener((v, event) -> {
            // Taps above the content area dismiss the popup. For example, with ll_show's top at
            // 800 px, an ACTION_UP at y 300 closes it while one at y 900 does not. Returning true
            // consumes every touch on the root.
            int height = popWindow.findViewById(R.id.ll_show).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            return true;
        });
        this.detail = detail;
        initView();
    }

    private void initView() {
        mLlShow = popWindow.findViewById(R.id.ll_show);
        mImagTop = popWindow.findViewById(R.id.imag_top);
        mImageCancel = popWindow.findViewById(R.id.image_cancel);
        mLlDiamond = popWindow.findViewById(R.id.ll_diamond);
        mIvDiamond = popWindow.findViewById(R.id.iv_diamond);
        mIvExperience = popWindow.findViewById(R.id.iv_experience);
        mTvDiamond = popWindow.findViewById(R.id.tv_diamond);
        mTvContent = popWindow.findViewById(R.id.tv_content);
        mTvDel = popWindow.findViewById(R.id.tv_del);
        mTvCount = popWindow.findViewById(R.id.tv_count);
        mTvAdd = popWindow.findViewById(R.id.tv_add);
        mTvSub = popWindow.findViewById(R.id.tv_sub);

        // The first photo's URL is used as the header image; with no photos an empty URL is
        // passed.
        if (detail.photo != null && detail.photo.size() > 0) {
            ImageUtil.loadErrorImageView(mContext, detail.photo.get(0).image_url, mImagTop);
        } else {
            ImageUtil.loadErrorImageView(mContext, "", mImagTop);
        }
        // Type 1 prices the item in experience (red text with the experience icon); any other type
        // shows the diamond amount in green.
        if (detail.type == 1) {
            mIvDiamond.setVisibility(View.GONE);
            mIvExperience.setVisibility(View.VISIBLE);
            mTvDiamond.setTextColor(Color.parseColor("#ff5c5a"));
            mTvDiamond.setText(detail.exp + "");
        } else {
            mIvDiamond.setVisibility(View.VISIBLE);
            mIvExperience.setVisibility(View.GONE);
            mTvDiamond.setTextColor(Color.parseColor("#1FB35F"));
            mTvDiamond.setText(detail.diamond);
        }

        mImageCancel.setOnClickListener(view -> {
            dismiss();
        });

        // The count has no upper bound here.
        mTvAdd.setOnClickListener(view -> {
            countNum++;
            mTvCount.setText(countNum + "");
        });

        mTvDel.setOnClickListener(view -> {
            if (countNum > 1) {
                countNum--;
                mTvCount.setText(countNum + "");
            }
        });

        // The count shown is the one passed to the exchange screen, and the popup closes after
        // starting it.
        mTvSub.setOnClickListener(view -> {
            mContext.startActivity(
                    FreePurchaseExchangeActivity.actionToActivity(mContext, detail, countNum)
            );
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each path that calls dismiss (cancel, top tap, confirm) comes through here, so the dim
        // set by showAtLocation is undone.
        darkenBackground(1f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this showAtLocation overload dims the background; showAsDropDown is not overridden.
        darkenBackground(0.5f);
    }

    // 设置手机屏幕背景颜色的亮度
    private void darkenBackground(Float bgcolor) {
        // Changes the alpha of the host activity's whole window. FLAG_DIM_BEHIND is added on each
        // call and is not cleared.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgcolor;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
