/*
 * A full-screen buy/sell diamond order form shown as a PopupWindow over an Activity. The
 * constructor inflates layout_release_pop and dismisses when the user taps above the ll_show
 * panel. initView then seeds prices from the MarketTradeBean and the rate and balance from
 * SharePreUtil. It wires the two tabs, which set positions and swap the count limit, and two text
 * watchers that recompute the total through getPrice. Submit checks the inputs and hands an
 * HttpParams to the IListener. showAtLocation and dismiss dim and restore the host window.
 */
package com.lanvetia.jupaoapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.MarketTradeBean;
import com.lanvetia.jupaoapp.utils.EditInputFilter;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

public class ReleasePopWindow extends PopupWindow {

    private final Activity mContext;
    private final View popWindow;
    private TextView tvCancel;

    private TextView tvAllAmount;
    private TextView tvDiamondPrice;
    private TextView tvPrice;
    private TextView tvCountTitle;
    private TextView tvCount;
    private TextView tvSubmit;
    private EditText etMoney;
    private EditText etCount;
    private EditText etPassword;

    /**
     * Field initializers below have already run when this body starts, so initView, called last,
     * sees the default strings before overwriting some of them; marketTradeBean is assigned first
     * because initView reads it.
     */
    public ReleasePopWindow(Activity context, MarketTradeBean marketTradeBean) {
        super(context);
        this.mContext = context;
        this.marketTradeBean = marketTradeBean;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        popWindow = inflater.inflate(R.layout.layout_release_pop, null);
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
                // With the window at MATCH_PARENT, the strip above ll_show plays the part of the
                // outside area; a release whose y lies above ll_show's top closes the window.
                // Returning true consumes every touch on the root view.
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

    SegmentTabLayout segmentTabLayout;
    private String[] mTitles = {"我要买钻", "我要卖钻"};

    private String toDayPrice = "1";
    private String tallestPrice = "2";//今日最高价
    private String lowestPrice = "1";//今日最低价
    private String serviceCharge = "1";//手续费
    /**
     * Prices, rate and balance are kept as strings and only parsed with Double.valueOf or passed
     * to StringUtils when used, so each must hold a number when read.
     */
    private String countDiamonds = "0";//拥有总钻数
    private String bigDiamonds = "100";//一次交易最大钻数
    private final MarketTradeBean marketTradeBean;
    private int positions = 0;

    private void initView() {
        segmentTabLayout = popWindow.findViewById(R.id.segment_tab_layout);
        tvCancel = popWindow.findViewById(R.id.tv_cancel);
        tvAllAmount = popWindow.findViewById(R.id.tv_all_amount);
        tvDiamondPrice = popWindow.findViewById(R.id.tv_diamond_price);
        tvPrice = popWindow.findViewById(R.id.tv_price);
        tvCountTitle = popWindow.findViewById(R.id.tv_count_title);
        tvCount = popWindow.findViewById(R.id.tv_count);
        tvSubmit = popWindow.findViewById(R.id.tv_submit);
        etMoney = popWindow.findViewById(R.id.et_money);
        etCount = popWindow.findViewById(R.id.et_count);
        etPassword = popWindow.findViewById(R.id.et_password);

        //获取手续费和总的钻数以及最高成交价和最低成交价
        serviceCharge = SharePreUtil.getStringData(mContext, "trade_rate", "1");
        // Stored fallbacks are "1" for the rate and "0" for the balance when the keys are absent.
        countDiamonds = SharePreUtil.getStringData(mContext, "use_diamond", "0");
        //最后一条成交价
        if (!marketTradeBean.getList().isEmpty()) {
            // The last entry of the list supplies the current price; with an empty list toDayPrice
            // keeps "1". getList must not return null.
            toDayPrice = marketTradeBean.getList().get(marketTradeBean.getList().size() - 1).getPrice();
        }
        //今日最高价
        tallestPrice = marketTradeBean.getMax();
        //今日最低价
        lowestPrice = marketTradeBean.getMin();
        //价格最大输入长度
        InputFilter[] moneyFilters = new InputFilter[1];
        // getMax must return a parsable number or Double.valueOf throws here, during construction.
        // The price filter receives that maximum and 2; the count filter receives 100 from
        // bigDiamonds and 0.
        moneyFilters[0] = new EditInputFilter(Double.valueOf(tallestPrice), 2, "输入的金额超过最大金额");
        etMoney.setFilters(moneyFilters);
        //数量最大输入长度
        InputFilter[] countFilters = new InputFilter[1];
        countFilters[0] = new EditInputFilter(Double.valueOf(bigDiamonds), 0, "输入的数量过大");
        etCount.setFilters(countFilters);
        tvAllAmount.setText("总额：￥0.0");
        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // positions is stored before any field is cleared, because clearing fires the
                // watchers and getPrice reads positions to pick the total format.
                positions = position;
                switch (position) {
                    case 0:
                        // Buy tab: the count limit goes back to bigDiamonds and the shown count to
                        // "(100个)". Clearing both fields fires getPrice, which rewrites the total
                        // for the buy tab.
                        InputFilter[] countFilters = new InputFilter[1];
                        countFilters[0] = new EditInputFilter(Double.valueOf(bigDiamonds), 0, "输入的数量过大");
                        etCount.setFilters(countFilters);
                        tvCountTitle.setText("可买数量");
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText("(" + bigDiamonds + "个)");
                        etMoney.setText("");
                        etCount.setText("");
                        break;
                    case 1:
                        etMoney.setText("");
                        etCount.setText("");
                        // Sell tab: the fields are cleared first, so the watchers' total is then
                        // overwritten by the fixed zero text on the last line of this case.
                        onCanSell();
                        tvCountTitle.setText("可卖数量");
                        //数量最大输入长度
                        InputFilter[] countFilterss = new InputFilter[1];
                        // Sellable count is the balance divided by (rate + 1), floored, matching
                        // onCanSell. Example: balance "100" and rate "0.1" give the divisor string
                        // "1.1", and a quotient of about 90.9 floors to 90.
                        double diamond = (int) Math.floor(StringUtils.divide(countDiamonds, Double.toString(Double.valueOf(serviceCharge) + 1)));
                        countFilterss[0] = new EditInputFilter(diamond, 0, "输入的数量大于已有数量");
                        etCount.setFilters(countFilterss);
                        tvAllAmount.setText("总额：￥0（手续费0钻石）");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // An empty price becomes "0", so it passes the minimum check only when lowestPrice is 0 or
        // less. The count must be non-empty and the password exactly 6 characters after trimming;
        // each failure shows a toast and stops.
        tvSubmit.setOnClickListener(v -> {
            String money = etMoney.getText().toString().trim().equals("") ? "0" : etMoney.getText().toString().trim();
            if (Double.valueOf(money) < Double.valueOf(lowestPrice)) {
                ToastUtils.showShort("单价不能低于最低单价");
                return;
            }
            if (TextUtils.isEmpty(etCount.getText().toString().trim())) {
                ToastUtils.showShort("请输入购买数量");
                return;
            }
            if (etPassword.getText().toString().trim().length() != 6) {
                ToastUtils.showShort("请输入6位数支付密码");
                return;
            }
            HttpParams params = new HttpParams();
            // Tab 0, the buy tab, is sent as type "2" and the sell tab as "1". The raw trimmed
            // texts are sent, not the parsed values.
            params.put("type", positions == 0 ? "2" : "1");
            params.put("diamond", etCount.getText().toString().trim());
            params.put("unit_price", etMoney.getText().toString().trim());
            params.put("password", etPassword.getText().toString().trim());
            // setiListener must have been called before the user can press submit, since iListener
            // is dereferenced without a check.
            iListener.onSubmit(params);
        });

        // Both labels are filled once at setup and do not change on tab switches.
        tvDiamondPrice.setText("当前钻石价格：￥" + toDayPrice);

        tvPrice.setText("￥（" + lowestPrice + "-" + tallestPrice + "）");

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getPrice();
            }
        });

        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getPrice();
            }
        });
    }

    /**
     * Shows the sellable count for the sell tab using the same floor formula that caps the count
     * field.
     */
    private void onCanSell() {
        tvCount.setVisibility(View.VISIBLE);
        int diamond = (int) Math.floor(StringUtils.divide(countDiamonds, Double.toString(Double.valueOf(serviceCharge) + 1)));
        tvCount.setText("(" + diamond + "个)");
    }

    /**
     * Empty fields count as "0". The total is price times count, and the fee k is count times the
     * rate, given in diamonds. Example: price "2", count "10", rate "0.1" give a total of 20 and a
     * fee of 1 diamond on the sell tab.
     */
    private void getPrice() {
        String money = etMoney.getText().toString().trim().equals("") ? "0" : etMoney.getText().toString().trim();
        String count = etCount.getText().toString().trim().equals("") ? "0" : etCount.getText().toString().trim();
        double allPrice = StringUtils.mul(money, count);
        //手续费
        double k = StringUtils.mul(etCount.getText().toString().trim().equals("") ? "" + 0 : etCount.getText().toString().trim(), serviceCharge);
        if (positions == 0) {
            tvAllAmount.setText("总额：￥" + allPrice);
        } else {
            tvAllAmount.setText("总额：￥" + allPrice);
            tvAllAmount.setText("总额：￥" + allPrice + "（手续费" + k + "钻石）");
        }
    }

    /**
     * Receives the order parameters; only one listener is held, and a later set replaces it.
     */
    private IListener iListener;

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    public interface IListener {
        void onSubmit(HttpParams params);
    }

    /**
     * Every dismissal path, whether cancel, a tap above the panel or a system dismiss, runs
     * through here and restores the host window's alpha to 1.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        darkenBackground(1f);
    }

    /**
     * Only this overload dims the host; showing the window through another show method leaves the
     * host at full alpha.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        darkenBackground(0.5f);
    }

    /**
     * Writes the alpha into the Activity window's attributes and sets FLAG_DIM_BEHIND; the flag is
     * added on both show and dismiss and is never cleared here.
     */
    private void darkenBackground(Float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
}
