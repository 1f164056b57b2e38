/*
 * Order confirmation screen. It shows the items and price summary passed in as a CalculateBean,
 * picks a shipping address, and lets the user choose one of two payment channels and optionally
 * spend a diamond balance. initView reads the intent, fills the list, asks AddressPresenter for
 * addresses and computes the price. getAddressList or onActivityResult sets shippingaddressId,
 * which submission requires. Submitting goes through getCloseAnPayment to MallPresenter.addOrder;
 * its addOrder callback starts the Alipay or WeChat payment. The outcome arrives either in
 * mHandler or as event 1013 in initEvent, and both routes open the order list and finish.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.PlaceOrderListAdapter;
import com.lanvetia.jupaoapp.alipay.AilPay;
import com.lanvetia.jupaoapp.alipay.PayResult;
import com.lanvetia.jupaoapp.app.EventActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.mall.address.AddressListActivity;
import com.lanvetia.jupaoapp.ui.mall.address.presenter.AddressPresenter;
import com.lanvetia.jupaoapp.ui.mall.address.view.AddressView;
import com.lanvetia.jupaoapp.ui.mall.presenter.MallPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;
import com.lanvetia.jupaoapp.utils.CommonUtil;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.PayPasswordPop;
import com.lanvetia.jupaoapp.widget.ListViewHeight;
import com.lanvetia.jupaoapp.wxapi.WXpayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaceOrderActivity extends EventActivity implements AddressView.View, MallView.View {
    private PlaceOrderListAdapter adapter;
    /**
     * Replaced in initView by calculateBean.getUser_diamond(). getToTallPrice parses it with
     * Double.valueOf, so it must hold a number.
     */
    private String allDiamond = "0";
    private CalculateBean calculateBean;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.cb_ali)
    CheckBox cbAli;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    /**
     * Threshold used by getToTallPrice. A total at or above it is shown as is; a total below it
     * gets 8.0 added and the llC row shown.
     */
    private int cPrice = 68;
    @BindView(R.id.et)
    EditText et;
    /**
     * goodsId, goodsNum and itemId are set only when type is 1, and only then are they sent with
     * the order.
     */
    private String goodsId;
    private String goodsNum;
    private String itemId;
    @BindView(R.id.list_view)
    ListViewHeight listView;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_c)
    LinearLayout llC;
    @BindView(R.id.ll_diamond)
    LinearLayout llDiamond;
    @BindView(R.id.ll_ky)
    LinearLayout llKy;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    private MallPresenter mallPresenter;
    private AddressPresenter presenter;
    /** The request code of the address list, in onClick and onActivityResult. */
    private final int REQUEST_SELECT_ADDRESS = 1;
    /**
     * Passed to AilPay.aliPay in addOrder. A message with what 1 carries the result map, and other
     * messages are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PlaceOrderActivity.this.dissmissProgressDialog();
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" takes the success route, which opens the order list with 2.
                // Any other status opens it with 1. Both routes finish this screen.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(PlaceOrderActivity.this.mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    IntentUtils.startOrderListActivity(PlaceOrderActivity.this.mContext, 2);
                    PlaceOrderActivity.this.finish();
                    return;
                }
                Toast.makeText(PlaceOrderActivity.this.mContext, "支付失败", Toast.LENGTH_SHORT).show();
                PlaceOrderActivity.this.dissmissProgressDialog();
                IntentUtils.startOrderListActivity(PlaceOrderActivity.this.mContext, 1);
                PlaceOrderActivity.this.finish();
            }
        }
    };
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_all_diamond)
    TextView tvAllDiamond;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    /**
     * Either "alipay" or "weixin". It is sent as pay_code, picks the branch in addOrder and,
     * through getPayCode, decides which checkbox is ticked.
     */
    private String payType = "alipay";
    /**
     * Empty until an address is preselected or picked. getCloseAnPayment refuses to submit while
     * it is empty.
     */
    private String shippingaddressId = "";
    /**
     * Set from the intent. The value 1 makes initView read the goods extras and getCloseAnPayment
     * send them.
     */
    private int type = 0;
    @BindView(R.id.view_c)
    View viewC;
    @BindView(R.id.view_ky)
    View viewKy;

    /**
     * The empty callbacks below are ones this screen ignores. Order placement, addresses and
     * errors are handled further down.
     */
    @Override
    public void buyNow(CalculateBean calculateBean2) {
    }

    @Override
    public void calculate(CalculateBean calculateBean2) {
    }

    @Override
    public void getCartList(List<Cart> list) {
    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> list) {
    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean goodsDetailsBean) {
    }

    @Override
    public void getGoodsList(List<Goods> list) {
    }

    @Override
    public void onAddAddress() {
    }

    @Override
    public void onAddCart() {
    }

    @Override
    public void onAddCart(HttpParams httpParams, int position, int num) {
    }

    @Override
    public void onDelAddress() {
    }

    @Override
    public void onEditAddress() {
    }

    @Override
    public void onGetCartSum(CartCountBean cartCountBean) {
    }

    @Override
    public void onRemoveCart(int i) {
    }

    @Override
    public void onSetDefault() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initView() {
        this.presenter = new AddressPresenter(this);
        this.mallPresenter = new MallPresenter(this);
        this.txtDefaultTitle.setText("订单");
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, in which case no goods fields are read or sent.
        this.type = intent.getIntExtra("type", 0);
        if (this.type == 1) {
            this.goodsId = getIntent().getStringExtra("goods_id");
            this.itemId = getIntent().getStringExtra("item_id");
            this.goodsNum = getIntent().getStringExtra("goods_num");
        }
        // The launching intent must carry a CalculateBean; without it the next line throws a
        // NullPointerException.
        this.calculateBean = (CalculateBean) getIntent().getSerializableExtra("CalculateBean");
        this.allDiamond = this.calculateBean.getUser_diamond();
        ArrayList<CalculateBean.CartListBean> arrayList = new ArrayList<>();
        // The adapter starts with an empty list and is filled straight after from the cart list.
        this.adapter = new PlaceOrderListAdapter(this.mContext, arrayList, R.layout.item_place_order_list);
        this.listView.setAdapter(this.adapter);
        this.adapter.refreshDatas(this.calculateBean.getCartList());
        // Asynchronous. When the list arrives, getAddressList preselects its first entry.
        this.presenter.getAddressList();
        initData();
        // Sums units, not rows. For example, entries with goods_num 2 and 3 give "5件商品".
        int i = 0;
        for (CalculateBean.CartListBean cartListBean : this.calculateBean.getCartList()) {
            i += cartListBean.getGoods_num();
        }
        this.tvGoodsNum.setText(i + "件商品");
    }

    private void initData() {
        // Needs calculateBean and allDiamond already set, which is why initView calls this only
        // after reading them.
        this.tvIntegral.setText(this.calculateBean.getCartPriceInfo().getIntegral() + "点");
        this.tvDiamond.setText(this.allDiamond);
        getToTallPrice();
        // With the default payType "alipay", this ticks the Alipay box on first display.
        getPayCode();
    }

    private void getPayCode() {
        // Keeps the two checkboxes acting as a radio pair. Any payType other than "weixin" ticks
        // Alipay.
        if ("weixin".equals(this.payType)) {
            this.cbWx.setChecked(true);
            this.cbAli.setChecked(false);
            return;
        }
        this.cbWx.setChecked(false);
        this.cbAli.setChecked(true);
    }

    @OnClick({R.id.ll_address, R.id.ll_no_address, R.id.tv_submit, R.id.cb_wx, R.id.cb_ali, R.id.cb, R.id.img_default_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb:
                // Toggling the diamond box only recomputes the price. getToTallPrice may untick it
                // again when the order needs no diamond.
                getToTallPrice();
                return;
            case R.id.cb_ali:
                this.payType = "alipay";
                getPayCode();
                return;
            case R.id.cb_wx:
                this.payType = "weixin";
                getPayCode();
                return;
            case R.id.img_default_return:
                finish();
                return;
            case R.id.ll_address:
            case R.id.ll_no_address:
                startActivityForResult(new Intent(this.mContext, AddressListActivity.class), REQUEST_SELECT_ADDRESS);
                return;
            case R.id.tv_submit:
                // A second tap that comes too soon after the last is dropped, so the order is not
                // placed twice.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // When diamond is used, the password is collected in a popup and submission
                // happens in its listener. Otherwise the order is sent at once with an empty
                // password.
                if (this.cb.isChecked()) {
                    PayPasswordPop payPasswordPop = new PayPasswordPop(this);
                    payPasswordPop.showAtLocation(this.llAddress, 81, 0, 0);
                    payPasswordPop.setiListener(password -> getCloseAnPayment(password));
                    return;
                }
                getCloseAnPayment("");
                return;
            default:
                return;
        }
    }

    public void getCloseAnPayment(String password) {
        // Without price data there is nothing to order, so the screen closes.
        if (this.calculateBean == null) {
            ToastUtils.showShort("请重新选取商品下单！");
            finish();
        } else if (TextUtils.isEmpty(this.shippingaddressId)) {
            showInfoWith("请选择收货地址");
        } else {
            // The dialog stays up until onErrorData, mHandler or initEvent dismisses it.
            showProgressDialog();
            HttpParams httpParams = new HttpParams();
            httpParams.put("address_id", this.shippingaddressId);
            httpParams.put("pay_code", this.payType);
            httpParams.put("user_note", this.et.getText().toString().trim());
            // The password is sent only together with is_diamond 1. With 0, the argument is
            // ignored.
            if (this.cb.isChecked()) {
                httpParams.put("is_diamond", 1);
                httpParams.put("password", password);
            } else {
                httpParams.put("is_diamond", 0);
            }
            if (this.type == 1) {
                httpParams.put("goods_id", this.goodsId);
                httpParams.put("item_id", this.itemId);
                httpParams.put("goods_num", this.goodsNum);
            }
            this.mallPresenter.addOrder(httpParams);
        }
    }

    /**
     * Recomputes tvPrice from CartPriceInfo and shows or hides the diamond and llC rows. With cb
     * unticked, all diamond is priced in money at getDiamond2cny. With cb ticked, the balance in
     * allDiamond is used first. Every total then goes through the cPrice rule, which adds 8.0
     * below 68.
     */
    private void getToTallPrice() {
        if (this.cb.isChecked()) {
            // With cb ticked, the base price is goods_fee alone. The last two branches below
            // overwrite it.
            double valueOf = Double.valueOf(this.calculateBean.getCartPriceInfo().getGoods_fee()).doubleValue();
            if (valueOf >= ((double) this.cPrice)) {
                this.llC.setVisibility(View.GONE);
                this.viewC.setVisibility(View.GONE);
                this.tvPrice.setText(StringUtils.formatFloatNumber(valueOf) + "");
            } else {
                this.llC.setVisibility(View.VISIBLE);
                this.viewC.setVisibility(View.VISIBLE);
                this.tvPrice.setText(StringUtils.formatFloatNumber(valueOf + 8.0d) + "");
            }
            // The order needs no diamond, so the rows are hidden and cb is unticked. The goods_fee
            // price set above equals the unticked result, since the diamond term is 0.
            if (Double.valueOf(this.calculateBean.getCartPriceInfo().getDiamond()).doubleValue() <= 0.0d) {
                this.llDiamond.setVisibility(View.GONE);
                this.llKy.setVisibility(View.GONE);
                this.viewKy.setVisibility(View.GONE);
                this.cb.setChecked(false);
            } else if (Double.valueOf(this.calculateBean.getCartPriceInfo().getDiamond()).doubleValue() <= Double.valueOf(this.allDiamond).doubleValue()) {
                this.tvAllDiamond.setText(this.calculateBean.getCartPriceInfo().getDiamond() + "");
                this.llDiamond.setVisibility(View.VISIBLE);
                this.llKy.setVisibility(View.VISIBLE);
                this.viewKy.setVisibility(View.VISIBLE);
            } else if (Double.valueOf(this.allDiamond).doubleValue() == 0.0d) {
                this.llDiamond.setVisibility(View.GONE);
                this.llKy.setVisibility(View.VISIBLE);
                this.viewKy.setVisibility(View.VISIBLE);
                double doubleValue = Double.valueOf(this.calculateBean.getCartPriceInfo().getDiamond()).doubleValue() * Double.valueOf(this.calculateBean.getDiamond2cny()).doubleValue();
                double doubleValue2 = Double.valueOf(this.calculateBean.getCartPriceInfo().getGoods_fee()).doubleValue() + doubleValue;
                if (doubleValue2 >= ((double) this.cPrice)) {
                    this.llC.setVisibility(View.GONE);
                    this.viewC.setVisibility(View.GONE);
                    this.tvPrice.setText(StringUtils.formatFloatNumber(doubleValue2) + "");
                } else {
                    this.llC.setVisibility(View.VISIBLE);
                    this.viewC.setVisibility(View.VISIBLE);
                    this.tvPrice.setText(StringUtils.formatFloatNumber(doubleValue2 + 8.0d) + "");
                }
            } else {
                // The balance is used in full and only the shortfall is charged. For example, need
                // 30, balance 10, rate 0.5 and goods_fee 60 give 60 + 20 × 0.5 = 70, which is at
                // or above 68, so 70 is shown and llC is hidden.
                double doubleValue3 = Double.valueOf(this.calculateBean.getCartPriceInfo().getDiamond()).doubleValue() - Double.valueOf(this.allDiamond).doubleValue();
                this.tvAllDiamond.setText(this.allDiamond + "");
                this.llDiamond.setVisibility(View.VISIBLE);
                this.llKy.setVisibility(View.VISIBLE);
                this.viewKy.setVisibility(View.VISIBLE);
                double doubleValue4 = Double.valueOf(this.calculateBean.getCartPriceInfo().getGoods_fee()).doubleValue() + (doubleValue3 * Double.valueOf(this.calculateBean.getDiamond2cny()).doubleValue());
                if (doubleValue4 >= ((double) this.cPrice)) {
                    this.llC.setVisibility(View.GONE);
                    this.viewC.setVisibility(View.GONE);
                    this.tvPrice.setText(StringUtils.formatFloatNumber(doubleValue4) + "");
                } else {
                    this.llC.setVisibility(View.VISIBLE);
                    this.viewC.setVisibility(View.VISIBLE);
                    this.tvPrice.setText(StringUtils.formatFloatNumber(doubleValue4 + 8.0d) + "");
                }
            }
        } else {
            this.llDiamond.setVisibility(View.GONE);
            // All diamond is converted. For example, goods_fee 40, diamond 10 and rate 2 give 60,
            // below 68, so 68 is shown and llC is visible.
            double doubleValue5 = Double.valueOf(this.calculateBean.getCartPriceInfo().getGoods_fee()).doubleValue() + (Double.valueOf(this.calculateBean.getCartPriceInfo().getDiamond()).doubleValue() * Double.valueOf(this.calculateBean.getDiamond2cny()).doubleValue());
            if (doubleValue5 >= ((double) this.cPrice)) {
                this.llC.setVisibility(View.GONE);
                this.viewC.setVisibility(View.GONE);
                this.tvPrice.setText(StringUtils.formatFloatNumber(doubleValue5) + "");
                return;
            }
            this.llC.setVisibility(View.VISIBLE);
            this.viewC.setVisibility(View.VISIBLE);
            this.tvPrice.setText(StringUtils.formatFloatNumber(doubleValue5 + 8.0d) + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no address keeps the current choice.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_ADDRESS) {
            AddressListBean addressListBean = (AddressListBean) intent.getSerializableExtra("address");
            if (addressListBean != null) {
                this.llNoAddress.setVisibility(View.GONE);
                this.llAddress.setVisibility(View.VISIBLE);
                // Same display steps as getAddressList, so a picked address replaces the
                // preselected one.
                this.shippingaddressId = addressListBean.getAddress_id() + "";
                this.tvName.setText(addressListBean.getConsignee() + "  " + addressListBean.getMobile());
                this.tvAddress.setText(addressListBean.getProvince() + addressListBean.getCity() + addressListBean.getDistrict() + addressListBean.getAddress());
            }
        }
    }

    @Override
    public void onErrorData(String msg) {
        // Both presenters report errors here. Closing the dialog keeps the screen usable after a
        // failed request.
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void addOrder(PayBean payBean) {
        // The channel is chosen by payType as it stands when the server answers. The PayBean
        // carries the fields for both channels.
        switch (this.payType) {
            case "weixin":
                // Each PayReq field is copied as returned in the PayBean, and WXpayUtils.Pay hands
                // the request on.
                PayReq payReq = new PayReq();
                payReq.appId = payBean.getAppid();
                payReq.partnerId = payBean.getPartnerid();
                payReq.prepayId = payBean.getPrepayid();
                payReq.packageValue = payBean.getPackageX();
                payReq.nonceStr = payBean.getNoncestr();
                payReq.timeStamp = payBean.getTimestamp();
                payReq.sign = payBean.getPaySign();
                WXpayUtils.Pay(payReq);
                break;
            case "alipay":
                // The result comes back through mHandler as a message with what 1.
                AilPay.aliPay(payBean.getPay_str(), this, this.mHandler);
                break;
            default:
                break;
        }
    }

    @Override
    public void getAddressList(List<AddressListBean> list) {
        // An empty list leaves llNoAddress as laid out and shippingaddressId empty, so submission
        // asks for an address. Otherwise the first entry is preselected.
        if (list.size() > 0) {
            AddressListBean addressListBean = list.get(0);
            this.llNoAddress.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.VISIBLE);
            this.shippingaddressId = addressListBean.getAddress_id() + "";
            this.tvName.setText(addressListBean.getConsignee() + "  " + addressListBean.getMobile());
            this.tvAddress.setText(addressListBean.getProvince() + addressListBean.getCity() + addressListBean.getDistrict() + addressListBean.getAddress());
        }
    }

    @Override
    public void initEvent(MessageEvent messageEvent) {
        // Only event 1013 is handled. Its data must be an Integer, where 0 takes the success route
        // (order list with 2) and any other value shows a failure toast and opens the list with 1.
        if (messageEvent.getEventCode() == 1013) {
            dissmissProgressDialog();
            if (((Integer) messageEvent.getData()).intValue() == 0) {
                IntentUtils.startOrderListActivity(this.mContext, 2);
                finish();
                return;
            }
            Toast.makeText(this.mContext, "支付失败", Toast.LENGTH_SHORT).show();
            IntentUtils.startOrderListActivity(this.mContext, 1);
            finish();
        }
    }
}
