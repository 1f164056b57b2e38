/*
 * A full-screen confirmation PopupWindow for one existing trade, shown over an Activity. The
 * status string picks the mode: "2" shows a sell view with the fee and the sellable count, and any
 * other value shows a buy view. The constructor inflates layout_sale_pop, dismisses on a tap above
 * ll_show and calls initView, which fills the labels from the TradeBean. Submit passes the status
 * and trade id to the IListener. The host window is dimmed in showAtLocation and restored in
 * dismiss.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.TradeBean;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;

public class SalePopWindow extends PopupWindow {

    private final Activity mContext;
    private final View popWindow;
    private TextView tvCancel;
    private TextView tvTips;
    private LinearLayout llOne;
    private TextView tvUnitPrice;
    private TextView tvTitle;
    private TextView tv_diamond;
    private TextView tvTotalAmount;
    private TextView tvService;
    private TextView tvDiamondNeed;
    private TextView tvSubmit;

    /**
     * tradeBean and status are assigned before initView runs, because initView reads both; the
     * status field's "2" initializer has already run and is overwritten here.
     */
    public SalePopWindow(Activity context, TradeBean tradeBean, String status) {
        super(context);
        this.mContext = context;
        this.tradeBean = tradeBean;
        this.status = status;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        popWindow = inflater.inflate(R.layout.layout_sale_pop, null);
        // 设置PopupWindow的View
        setContentView(popWindow);
        // 设置PopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置可触
        setFocusable(true);
        //设置点击窗口阴影本身之外不会消失
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.AnimBottom);// 设置动画
        //解决pop键盘遮挡
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //触摸其他地方，窗口消失
        popWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of the ll_show panel dismisses the popup; all touches on
                // the root are consumed.
                int height = popWindow.findViewById(R.id.ll_show).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        initView();
    }

    private TradeBean tradeBean;
    private String status = "2";

    private void initView() {
        tvCancel = popWindow.findViewById(R.id.tv_cancel);
        tvTips = popWindow.findViewById(R.id.tv_tips);
        llOne = popWindow.findViewById(R.id.ll_one);
        tvUnitPrice = popWindow.findViewById(R.id.tv_unit_price);
        tvTitle = popWindow.findViewById(R.id.tv_title);
        tv_diamond = popWindow.findViewById(R.id.tv_diamond);
        tvTotalAmount = popWindow.findViewById(R.id.tv_total_amount);
        tvService = popWindow.findViewById(R.id.tv_service);
        tvSubmit = popWindow.findViewById(R.id.tv_submit);
        tvDiamondNeed = popWindow.findViewById(R.id.tv_diamond_need);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        // The same green prefix of five characters as in SalePop, so sale_pop_title needs at least
        // that length.
        SpannableStringBuilder builder = new SpannableStringBuilder(mContext.getResources().getString(R.string.sale_pop_title));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#009843"));
        builder.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(builder);

        if ("2".equals(status)) {
            tvTitle.setText("出售");
            llOne.setVisibility(View.GONE);
            tvService.setVisibility(View.VISIBLE);
            // Fee in diamonds is the trade's diamond count times the stored rate, which falls back
            // to "1". Example: 20 diamonds at a rate of 0.1 give a fee of 2.
            double s = StringUtils.mul("" + tradeBean.getDiamond(), SharePreUtil.getStringData(mContext, "trade_rate", "1"));
            tvService.setText("手续费" + s + "钻石");
            // The rate and the balance are read only in sell mode, and before onCanSell, which
            // divides by them; in buy mode the fields keep their defaults.
            serviceCharge = SharePreUtil.getStringData(mContext, "trade_rate", "1");
            countDiamonds = SharePreUtil.getStringData(mContext, "use_diamond", "0");
            tvDiamondNeed.setVisibility(View.VISIBLE);
            onCanSell();
        } else {
            llOne.setVisibility(View.VISIBLE);
            tvService.setVisibility(View.GONE);
            tvTitle.setText("购买");
            // INVISIBLE rather than GONE, so the label still takes up its space in the layout.
            tvDiamondNeed.setVisibility(View.INVISIBLE);
        }
        tvUnitPrice.setText("￥" + tradeBean.getUnit_price());
        tv_diamond.setText(tradeBean.getDiamond() + "");
        tvTotalAmount.setText("总额：￥" + tradeBean.getTotal_amount());

        // setiListener must be called before the user taps submit; the status is passed through
        // unchanged and the trade id as text.
        tvSubmit.setOnClickListener(v -> iListener.onSubmit(status, "" + tradeBean.getTrade_id()));
    }

    private String serviceCharge = "1";//手续费
    private String countDiamonds = "0";//拥有总钻数
    /**
     * Sellable diamonds equal the balance divided by (rate + 1), floored; for example, a balance
     * of 50 at a rate of 0.25 gives a quotient of 40.
     */
    private void onCanSell() {
        int diamond = (int) Math.floor(StringUtils.divide(countDiamonds, Double.toString(Double.valueOf(serviceCharge) + 1)));
        tvDiamondNeed.setText("可卖钻石：" + diamond + "个");
    }

    private IListener iListener;

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    public interface IListener {
        void onSubmit(String status, String id);
    }

    /**
     * Restores the host window's alpha on every dismissal, matching the 0.5 set in showAtLocation.
     */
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
     * Changes the alpha of the whole Activity window, not of the popup itself; FLAG_DIM_BEHIND is
     * added every time and never cleared.
     */
    private void darkenBackground(Float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
