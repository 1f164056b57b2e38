/*
 * Lets the user place a diamond sell order at a unit price and quantity of their choice. initData
 * reads market prices from the launching intent and the fee rate and held diamonds from shared
 * preferences. It shows the price range and sellable count, caps the inputs, and recomputes the
 * order total on every edit. Submit validates the fields, then either sends the order through
 * TransactionPresenter or shows the trading-hours dialog. The presenter reports back through
 * publishTrade or onErrorData. On success, user info is refreshed through MePresenter, a dialog
 * closes this screen and PublishActivity, and RxBus subscribers are notified.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.MarketTradeBean;
import com.lanvetia.jupaoapp.entity.TradeBean;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.ui.main.presenter.MePresenter;
import com.lanvetia.jupaoapp.ui.main.presenter.TransactionPresenter;
import com.lanvetia.jupaoapp.ui.main.view.MeView;
import com.lanvetia.jupaoapp.ui.main.view.TransactionView;
import com.lanvetia.jupaoapp.utils.AppManager;
import com.lanvetia.jupaoapp.utils.CommonUtil;
import com.lanvetia.jupaoapp.utils.EditInputFilter;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;

import java.text.ParseException;
import java.util.List;

public class SellDiamondActivity extends BaseActivity implements TransactionView.View, MeView.View {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tv_diamond_price)
    TextView tvDiamondPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_count_title)
    TextView tvCountTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private TransactionPresenter presenter;
    private MePresenter mePresenter;

    /**
     * Defaults as strings; initData always overwrites the range and fee fields, but toDayPrice
     * keeps "1" when the market list is empty.
     */
    private String toDayPrice = "1";//当前价格
    private String tallestPrice = "2";//最高价
    private String lowestPrice = "1";//最低价
    private String bigDiamonds = "100";
    private String serviceCharge = "1";//手续费率
    private String countDiamonds = "0";

    @Override
    protected int getLayoutId() {
        // Reuses the buy-diamond layout; initData relabels the count row as a sell quantity.
        return R.layout.activity_buy_diamond;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("我要卖钻");
        // initData runs before the presenters are created; presenters are only used later, from
        // clicks and callbacks.
        initData();
        presenter = new TransactionPresenter(this);
        mePresenter = new MePresenter(this);
    }

    private void initData() {
        // The launching intent must carry a MarketTradeBean under "marketTradeBean"; there is no
        // fallback when extras or the bean are absent.
        Bundle extras = getIntent().getExtras();
        MarketTradeBean marketTradeBean = (MarketTradeBean) extras.getSerializable("marketTradeBean");
        if (!marketTradeBean.getList().isEmpty()) {
            // The current price is the price of the last entry in the market list.
            toDayPrice = marketTradeBean.getList().get(marketTradeBean.getList().size() - 1).getPrice();
        }
        tallestPrice = marketTradeBean.getMax();
        lowestPrice = marketTradeBean.getMin();
        serviceCharge = SharePreUtil.getStringData(mContext, "trade_rate", "1");
        countDiamonds = SharePreUtil.getStringData(mContext, "use_diamond", "0");
        tvDiamondPrice.setText("当前钻石价格：￥" + toDayPrice);
        tvPrice.setText("￥（" + lowestPrice + "-" + tallestPrice + "）");

        tvCountTitle.setText("可卖数量");
        tvCount.setVisibility(View.VISIBLE);
        // Sellable count is StringUtils.divide of the held diamonds by (fee rate + 1), floored to
        // an int. Since getPrice charges a fee of count × rate, this keeps count plus fee within
        // the diamonds held.
        tvCount.setText("(" + (int) Math.floor(StringUtils.divide(countDiamonds, Double.toString(Double.valueOf(serviceCharge) + 1))) + "个)");
        // The price filter is given tallestPrice, 2 and an "amount exceeds maximum" message; its
        // behaviour lives in EditInputFilter.
        InputFilter[] filters_same = {new EditInputFilter(Double.valueOf(tallestPrice), 2, "输入的金额超过最大金额")};
        etMoney.setFilters(filters_same);

        // Recomputes the same sellable count as the label above, so the count cap and the
        // displayed limit match.
        InputFilter[] filters_count = {new EditInputFilter(Double.valueOf((int) Math.floor(StringUtils.divide(countDiamonds, Double.toString(Double.valueOf(serviceCharge) + 1)))), 0, "输入的数量大于已有数量")};
        etCount.setFilters(filters_count);
        // Initial text matches what getPrice shows for two empty fields.
        tvAllAmount.setText("总额：￥0（手续费0钻石）");

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields refresh the total after every edit, including clearing the text.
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
            public void afterTextChanged(Editable editable) {
                getPrice();
            }
        });
    }

    private void getPrice() {
        // Empty fields are read as "0", so the total shows zero rather than failing on an empty
        // string.
        String etMoneyStr = etMoney.getText().toString().trim().equals("") ? "0" : etMoney.getText().toString().trim();
        String etCountStr = etCount.getText().toString().trim().equals("") ? "0" : etCount.getText().toString().trim();
        // The total in yuan is StringUtils.mul of unit price and count; the fee, shown in
        // diamonds, is StringUtils.mul of count and the fee rate.
        double price = StringUtils.mul(etMoneyStr, etCountStr);
        double fee = StringUtils.mul(etCount.getText().toString().trim().equals("") ? "0" : "" + etCount.getText().toString().trim(), serviceCharge);
        tvAllAmount.setText("总额：￥" + price);
        // Overwrites the line above, so only the total-plus-fee text is visible.
        tvAllAmount.setText("总额：￥" + price + "（手续费" + fee + "钻石）");
    }

    @OnClick({R.id.img_default_return, R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_submit:
                // An empty price reads as 0, so it fails the minimum check whenever lowestPrice is
                // above zero.
                Double etMoneyTxt = Double.valueOf(etMoney.getText().toString().trim().equals("") ? "0" : etMoney.getText().toString().trim());
                if (etMoneyTxt < Double.valueOf(lowestPrice)) {
                    ToastUtils.showShort("单价不能低于最低单价");
                    return;
                }
                // Checks run in a fixed order: price, count, password, then the fast-click guard.
                // Each failure shows one toast and stops.
                if (TextUtils.isEmpty(etCount.getText().toString().trim())) {
                    ToastUtils.showShort("请输入购买数量");
                    return;
                }
                if (etPassword.getText().toString().trim().length() != 6) {
                    ToastUtils.showShort("请输入6位数支付密码");
                    return;
                }
                // Placed after validation so repeated taps still show validation toasts, but at
                // most one request goes out per quick burst.
                if (CommonUtil.isFastClick()) {
                    return;
                }

                HttpParams params = new HttpParams();
                // Sends type "1" with the quantity, unit price and password as trimmed text.
                params.put("type", "1");
                params.put("diamond", etCount.getText().toString().trim());
                params.put("unit_price", etMoney.getText().toString().trim());
                params.put("password", etPassword.getText().toString().trim());
                try {

                    // Only inside the time window from StringUtils.isTimeRange is the order sent;
                    // otherwise a dialog states trading runs daily from 8:00 to 23:00.
                    if (StringUtils.isTimeRange()) {
                        showProgressDialog("提交需求...");
                        presenter.publishTrade(params);
                    } else {
                        BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
                        dialog.setText(R.id.tv_title, "交易时间为每日8:00-23:00。");
                        dialog.getView(R.id.tv_sub).setOnClickListener((v -> {
                            dialog.dismiss();
                        }));
                    }
                } catch (ParseException e) {
                    // If the time check throws, nothing is sent and no dialog appears; the trace
                    // is only printed.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onErrorData(String msg) {
        // Closes the progress dialog opened on submit before showing the server message.
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void publishTrade() {
        dissmissProgressDialog();
        // Asks MePresenter to reload user info after a successful order.
        mePresenter.getUserInfo();
        BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
        dialog.setText(R.id.tv_title, "需求已发布");
        dialog.getView(R.id.tv_sub).setOnClickListener((view -> {
            dialog.dismiss();
            finish();
            // Closing the dialog finishes this screen and also PublishActivity through AppManager,
            // so the user does not return to the publish step.
            AppManager.getAppManager().finishActivity(PublishActivity.class);
        }));
        // Posts event code 1011 twice, with 0 and with 1, to RxBus subscribers.
        RxBus.getDefault().post(new MessageEvent(1011, 0));
        RxBus.getDefault().post(new MessageEvent(1011, 1));
    }

    /**
     * The remaining TransactionView and MeView callbacks are empty; this screen acts only on
     * publishTrade and onErrorData.
     */
    @Override
    public void getTradeList(List<TradeBean> tradeList) {

    }

    @Override
    public void refreshTodayTradingVolume(String volume) {

    }

    @Override
    public void getUserInfo(UserInfoBean userInfo) {

    }

    @Override
    public void acceptTrade() {

    }

    @Override
    public void marketTrade(MarketTradeBean data, boolean onRefresh) {

    }
}
