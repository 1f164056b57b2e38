/*
 * Screen for posting a request to buy diamonds at a chosen unit price. On start it reads a
 * MarketTradeBean from the intent to show the current price and the allowed range, limits the
 * price and count fields with input filters, and recomputes the total after every edit. Submit
 * checks the minimum price, a non-empty count and a six-character password, then sends the request
 * through TransactionPresenter when the time check passes. After a successful publish it asks
 * MePresenter for user info and broadcasts RxBus events.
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
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;

import java.text.ParseException;
import java.util.List;

/**
 * Implements both View contracts so the same instance can be handed to TransactionPresenter and
 * MePresenter in initView.
 */
public class BuyDiamondActivity extends BaseActivity implements TransactionView.View, MeView.View {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;

    @BindView(R.id.tv_diamond_price)
    TextView tvDiamondPrice;//当前钻石价格
    @BindView(R.id.tv_price)
    TextView tvPrice;//钻石价格区间
    @BindView(R.id.et_money)
    EditText etMoney;//输入价格
    @BindView(R.id.tv_count_title)
    TextView tvCountTitle;//数量字段
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_count)
    EditText etCount;//输入数量
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;//总额
    @BindView(R.id.et_password)
    EditText etPassword;//交易密码
    @BindView(R.id.tv_cancel)
    TextView tvCancel;//取消
    @BindView(R.id.tv_submit)
    TextView tvSubmit;//确定

    private TransactionPresenter presenter;
    private MePresenter mePresenter;
    /**
     * These defaults hold only until initData, which replaces the current, highest and lowest
     * prices from the bean; bigDiamonds is never replaced and caps the count filter.
     */
    private String toDayPrice = "1";//当前钻石价格
    private String tallestPrice = "2";//钻石的最高价格
    private String lowestPrice = "1";//钻石的最低价格
    private String bigDiamonds = "100000000";//最多购买数量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_diamond;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("我要买钻");
        // Runs before the presenters exist; this is safe only because the watchers it installs
        // call getPrice, which never touches a presenter.
        initData();
        presenter = new TransactionPresenter(this);
        mePresenter = new MePresenter(this);
    }

    /**
     * The extras must hold a MarketTradeBean under "marketTradeBean". The price of the last list
     * entry is shown as the current price; an empty list keeps the default.
     */
    private void initData() {
        MarketTradeBean marketTradeBean;
        Bundle bundle = getIntent().getExtras();
        marketTradeBean = (MarketTradeBean) bundle.getSerializable("marketTradeBean");
        if (!marketTradeBean.getList().isEmpty()) {
            // The last list entry is taken as the current price; for example, with three entries
            // the price at index 2 is shown.
            toDayPrice = marketTradeBean.getList().get(marketTradeBean.getList().size() - 1).getPrice();
        }
        // Max and min are later parsed with Double.valueOf, for the price filter and for the
        // minimum check on submit, so the bean must supply numeric strings.
        tallestPrice = marketTradeBean.getMax();
        lowestPrice = marketTradeBean.getMin();
        tvDiamondPrice.setText("当前钻石价格：￥" + toDayPrice);
        tvPrice.setText("￥" + "（" + lowestPrice + "-" + tallestPrice + "）");
        tvCountTitle.setText("买入数量");
        tvAllAmount.setText("总额：￥0.0");
        //金额与数量过滤
        InputFilter[] filters1 = {new EditInputFilter(Double.valueOf(tallestPrice), 2, "输入的金额超过最大金额")};
        etMoney.setFilters(filters1);
        // The count field uses the same filter class with bigDiamonds as its bound, a different
        // second argument and its own message.
        InputFilter[] filter2 = {new EditInputFilter(Double.valueOf(bigDiamonds), 0, "输入的数量过大")};
        etCount.setFilters(filter2);
        // Both watchers call getPrice from afterTextChanged, so the total follows edits to either
        // field.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            getPrice();
            }
        });
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            getPrice();
            }
        });
    }

    /**
     * Recomputes the total shown from the raw text of both fields. A blank field is replaced by
     * "0" first, so StringUtils.mul always gets two non-empty strings; with price "1.5" and an
     * empty count it is called as mul("1.5", "0").
     */
    private void getPrice() {
        String strPrice = etMoney.getText().toString().trim();
        String strCount = etCount.getText().toString().trim();
        if (strPrice.equals("")) strPrice = "0";
        if (strCount.equals("")) strCount = "0";
        //总额
        double amount = StringUtils.mul(strPrice, strCount);
        tvAllAmount.setText("总额：￥" + amount);
    }

    @OnClick({R.id.img_default_return, R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        int res = view.getId();
        // The back arrow and the cancel button both just close the screen, and nothing is sent.
        if (res == R.id.img_default_return || res == R.id.tv_cancel) {
            finish();
        } else if (res == R.id.tv_submit) {
            //先判断输入的价格不能小于最低价格
            String inputMoney = "0";
            if (!etMoney.getText().toString().trim().equals("")) {
                inputMoney = etMoney.getText().toString().trim();
            }
            double myInputPrice = Double.valueOf(inputMoney);
            if (myInputPrice < Double.valueOf(lowestPrice)) {
                ToastUtils.showShort("单价不能低于最低单价");
                return;
            }
            if (TextUtils.isEmpty(etCount.getText().toString().trim())) {
                ToastUtils.showShort("请输入购买数量");
                return;
            }
            // The trimmed password must be exactly six characters long; any other length stops the
            // submit.
            if (etPassword.getText().toString().trim().length() != 6) {
                ToastUtils.showShort("请输入6位数支付密码");
                return;
            }
            // Checked only after validation, so rapid taps still show the validation toasts; when
            // isFastClick reports true, nothing is sent.
            if (CommonUtil.isFastClick()) {
                return;//双重点击
            }
            // The fixed type "2" is sent with the count, unit price and password, each read again
            // from its field at this point.
            HttpParams params = new HttpParams();
            params.put("type", "2");
            params.put("diamond", etCount.getText().toString().trim());
            params.put("unit_price", etMoney.getText().toString().trim());
            params.put("password", etPassword.getText().toString().trim());
            try {
                // StringUtils.isTimeRange selects the branch: if it returns true, a progress
                // dialog opens and the request is sent; if not, a dialog shows the trading hours.
                // If it throws ParseException, neither happens.
                if (StringUtils.isTimeRange()) {
                    showProgressDialog("提交需求...");
                    presenter.publishTrade(params);
                } else {
                    BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
                    dialog.setText(R.id.tv_title,"交易时间为每日8:00-23:00。");
                    dialog.getView(R.id.tv_sub).setOnClickListener(view1 -> dialog.dismiss());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Empty bodies here and below satisfy the two interfaces; this screen acts only on
     * publishTrade and onErrorData.
     */
    @Override
    public void marketTrade(MarketTradeBean marketTradeBean, boolean showLogo) {
    }

    @Override
    public void onErrorData(String msg) {
        // Closes the progress dialog that submit opened before the request, then shows the
        // message.
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getTradeList(List<TradeBean> tradeBeans) {
    }

    @Override
    public void refreshTodayTradingVolume(String volume) {
    }

    /**
     * Success path: the progress dialog closes, user info is requested, and a confirmation dialog
     * appears whose button closes this screen and PublishActivity.
     */
    @Override
    public void publishTrade() {
        dissmissProgressDialog();
        mePresenter.getUserInfo();
        BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
        dialog.setText(R.id.tv_title, "需求已发布");
        dialog.getView(R.id.tv_sub).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
            AppManager.getAppManager().finishActivity(PublishActivity.class);
        });
        // Both events use code 1011, with payloads 0 and 1. They are posted right away, not when
        // the dialog is dismissed.
        RxBus.getDefault().post(new MessageEvent<>(1011,0));
        RxBus.getDefault().post(new MessageEvent<>(1011,1));
    }

    @Override
    public void acceptTrade() {
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {

    }
}
