/*
 * Shows one order's details and offers the actions its status allows. The order id comes from the
 * intent. Each onStart requests the order through OrderPresenter, and getOrderInfo fills the
 * screen and sets the two action buttons from order_status. A click reads the status saved in
 * infoBean to choose what to do: cancel, pay, remind, confirm receipt, open tracking, call support
 * or go home. Presenter replies come back through the OrderView.View callbacks. Paying picks the
 * WeChat or Alipay SDK by the pay code stored in payType when the PayPop was used.
 */
package com.lanvetia.jupaoapp.ui.mall.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.imkarl.waitview.WaitViewController;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.OrderDetailsListAdapter;
import com.lanvetia.jupaoapp.alipay.AilPay;
import com.lanvetia.jupaoapp.alipay.PayResult;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.ExpressBean;
import com.lanvetia.jupaoapp.entity.OrderInfoBean;
import com.lanvetia.jupaoapp.entity.OrderListBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;
import com.lanvetia.jupaoapp.ui.mall.presenter.OrderPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.OrderView;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;
import com.lanvetia.jupaoapp.view.PayPop;
import com.lanvetia.jupaoapp.widget.ListViewHeight;
import com.lanvetia.jupaoapp.wxapi.WXpayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity implements OrderView.View {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.screen_view)
    ScrollView screenView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.list_view)
    ListViewHeight listView;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_diamond)
    LinearLayout llDiamond;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;


    private OrderPresenter presenter;
    private OrderDetailsListAdapter adapter;
    private String orderId;
    /**
     * Last loaded order. The click handler reads its status, so it expects getOrderInfo to have
     * run before any action button is used.
     */
    private OrderInfoBean infoBean;
    /** The pay code chosen in the PayPop: payment(PayBean) hands the bean to its SDK. */
    private String payType;

    /** The Alipay result (what 1), as OrderListFragment takes it. */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == AilPay.SDK_PAY_FLAG) {
                dissmissProgressDialog();
                // Only result status "9000" counts as paid; the order list then opens with
                // argument 2, and any other status shows the failure toast.
                if (TextUtils.equals(new PayResult((Map<String, String>) msg.obj).getResultStatus(), "9000")) {
                    ToastUtils.showShort("支付成功");
                    IntentUtils.startOrderListActivity(mContext, 2);
                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("订单详情");
        orderId = getIntent().getStringExtra("orderId");

        presenter = new OrderPresenter(this);
        // Draws placeholders over the scroll view's children until getOrderInfo removes them.
        WaitViewController.from(screenView).renderChilds();
        List<OrderInfoBean.GoodsBean> data = new ArrayList<>();
        adapter = new OrderDetailsListAdapter(mContext, data, R.layout.item_order_list_item);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requesting in onStart rather than initView reloads the order each time the screen
        // becomes visible again, for example after returning from tracking or payment.
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        presenter.getOrderInfo(params);
    }

    @Override
    public void onErrorData(String msg) {
        // Closes any progress dialog left open by a cancel, remind or confirm request before
        // showing the message.
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void cancel() {
        // A successful cancel closes the screen instead of reloading the order.
        finish();
    }

    @Override
    public void remind() {
        dissmissProgressDialog();
        ToastUtils.showShort("已提醒发货");
    }

    @Override
    public void confirm() {
        // After receipt is confirmed, the order is fetched again so the status text and buttons
        // follow the new state.
        dissmissProgressDialog();
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        presenter.getOrderInfo(params);
    }

    @Override
    public void payment(PayBean data) {
        // payType was set by the PayPop listener before presenter.payment ran; a code other than
        // "weixin" or "alipay" does nothing.
        switch (payType) {
            case "weixin":
                // Copies the server's prepay fields one by one into the WeChat pay request.
                PayReq request = new PayReq();
                request.appId = data.getAppid();
                request.partnerId = data.getPartnerid();
                request.prepayId = data.getPrepayid();
                request.packageValue = data.getPackageX();
                request.nonceStr = data.getNoncestr();
                request.timeStamp = data.getTimestamp();
                request.sign = data.getPaySign();
                WXpayUtils.Pay(request);
                break;
            case "alipay":
                // The Alipay SDK reports its result back through mHandler with SDK_PAY_FLAG.
                AilPay.aliPay(data.getPay_str(), this, mHandler);
                break;
        }
    }

    @Override
    public void getOrderInfo(OrderInfoBean data) {
        // Saved first, so clicks act on the status just displayed.
        infoBean = data;
        WaitViewController.from(screenView).removeChilds();
        // The goods list feeds both the rows shown here and the quantity sum below.
        adapter.refreshDatas(data.getGoods());
        goodsPrice.setText(data.getTotal_amount());

        // The diamond amount is read as a double: 0 hides the row and 12 shows it, with the value
        // displayed as received.
        if (Double.valueOf(data.getDiamond()) > 0) {
            llDiamond.setVisibility(View.VISIBLE);
            tvDiamond.setText(data.getDiamond());
        } else {
            llDiamond.setVisibility(View.GONE);
        }

        tvAddressName.setText(data.getConsignee() + " " + data.getMobile());
        tvAddress.setText(data.getAddress());

        //1待支付，2待发货，3待收货，4已收货，5已取消，6已作废，9已完成
        tvStatus.setText(data.getOrder_status() == 1 ? "待付款"
                : data.getOrder_status() == 2 ? "待发货"
                : data.getOrder_status() == 3 ? "待收货"
                : data.getOrder_status() == 4 ? "已收货"
                : data.getOrder_status() == 5 ? "已取消"
                : data.getOrder_status() == 6 ? "已作废"
                : data.getOrder_status() == 9 ? "已完成" : "无效订单");
        tvIntegral.setText("经验值 获得" + data.getGive_integral() + "点经验值");
        tvOrderNum.setText("订单编号 " + data.getOrder_sn());
        tvTime.setText("下单时间 " + TimeUtils.timeStamp2Date(data.getAdd_time(), "yyyy.MM.dd HH:mm:ss"));
        // Counts item quantities rather than lines: two goods with quantities 2 and 3 give
        // "共5件商品".
        int sum = 0;
        for (OrderInfoBean.GoodsBean goods : data.getGoods()) {
            sum += goods.getGoods_num();
        }
        tvGoodsNum.setText("共" + sum + "件商品");
        // Only statuses 1, 2, 3 and 9 show buttons. Status 2 shows only tvPay. Statuses 4, 5 and
        // 6, or any other value, hide the whole button bar.
        switch (data.getOrder_status()) {
            case 1:
                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                tvCancel.setText("取消订单");
                tvPay.setText("去付款");
                break;
            case 2:
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                tvPay.setText("提醒发货");
                break;
            case 3:
                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                tvCancel.setText("查看物流");
                tvPay.setText("确认收货");
                break;
            case 9:
                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                tvCancel.setText("联系客服");
                tvPay.setText("去逛逛");
                break;
            default:
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Order list, removal and tracking replies do not apply to a single-order screen, so these
     * callbacks are empty.
     */
    @Override
    public void getOrderList(List<OrderListBean> data) {

    }

    @Override
    public void remove() {

    }

    @Override
    public void getExpress(ExpressBean data) {

    }

    @OnClick({R.id.img_default_return, R.id.tv_cancel, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_cancel:
                // Each tvCancel action matches the label getOrderInfo set for that status: cancel
                // for 1, tracking for 3, support call for 9. Other statuses do nothing.
                switch (infoBean.getOrder_status()) {
                    case 1:
                        // On failure, onErrorData closes this dialog; on success, cancel()
                        // finishes the screen.
                        showProgressDialog();
                        HttpParams params = new HttpParams();
                        params.put("order_id", orderId);
                        presenter.cancel(params);
                        break;
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        // The tracking screen reads the same "orderId" extra key.
                        startActivity(LogisticsInformationActivity.class, bundle);
                        break;
                    case 9:
                        StringUtils.onCallPhone("400-555-0100", this);
                        break;
                }
                break;
            case R.id.tv_pay:
                // Each tvPay action matches its label: pay for 1, remind for 2, confirm receipt
                // for 3, go shopping for 9.
                switch (infoBean.getOrder_status()) {
                    case 1:
                        PayPop pop = new PayPop(this, orderId, infoBean.getTotal_amount());
                        pop.showAtLocation(tvPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The lambda's orderId is the one PayPop passes back and shadows the
                        // field. payType must be stored before the request so payment() can pick
                        // the SDK.
                        pop.setiListener((payCode, orderId) -> {
                            payType = payCode;
                            HttpParams params12 = new HttpParams();
                            params12.put("order_id", orderId);
                            params12.put("pay_code", payCode);
                            presenter.payment(params12);
                            pop.dismiss();
                        });
                        break;
                    case 2:
                        // The progress dialog stays open until remind() or onErrorData closes it.
                        showProgressDialog();
                        HttpParams params1 = new HttpParams();
                        params1.put("order_id", orderId);
                        presenter.remind(params1);
                        break;
                    case 3:
                        // Receipt is confirmed only through the dialog's onSuccess; onFail just
                        // closes the dialog.
                        BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "确定收货?");
                        dialog.show();
                        dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                            @Override
                            public void onSuccess() {
                                // The confirm dialog is dismissed once the request is sent, not
                                // when it finishes; the progress dialog covers the wait until
                                // confirm() or onErrorData runs.
                                showProgressDialog();
                                try {
                                    HttpParams params2 = new HttpParams();
                                    params2.put("order_id", orderId);
                                    presenter.confirm(params2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onFail() {
                                dialog.dismiss();
                            }
                        });
                        break;
                    case 9:
                        // Posts a MessageEvent carrying 1004 on the default RxBus, then opens
                        // HomeActivity.
                        RxBus.getDefault().post(new MessageEvent<Integer>(1004));
                        startActivity(HomeActivity.class, null);
                        break;
                }
                break;
        }
    }
}
