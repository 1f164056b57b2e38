/*
 * Lists the user's orders for one status in a paged RecyclerView with pull-to-refresh, and runs
 * the per-order actions that the adapter reports through onChange. Requests go through
 * OrderPresenter, and results arrive on the OrderView.View callbacks implemented here.
 * getOrderList fills or appends a page, onErrorData shows the error view, and cancel, confirm and
 * remove reload from page 1. pageIndex is the page shared by load-more, refresh and those reloads.
 * For payment, a popup picks WeChat or Alipay and stores the choice in payType, and payment() then
 * hands the returned fields to the matching SDK. The results come back through mHandler or through
 * initEvent.
 */
package com.lanvetia.jupaoapp.ui.mall.order.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.OrderListAdapter;
import com.lanvetia.jupaoapp.alipay.AilPay;
import com.lanvetia.jupaoapp.alipay.PayResult;
import com.lanvetia.jupaoapp.app.EventFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.ExpressBean;
import com.lanvetia.jupaoapp.entity.OrderInfoBean;
import com.lanvetia.jupaoapp.entity.OrderListBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;
import com.lanvetia.jupaoapp.ui.mall.order.LogisticsInformationActivity;
import com.lanvetia.jupaoapp.ui.mall.order.OrderDetailsActivity;
import com.lanvetia.jupaoapp.ui.mall.presenter.OrderPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.OrderView;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;
import com.lanvetia.jupaoapp.view.PayPop;
import com.lanvetia.jupaoapp.wxapi.WXpayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends EventFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OrderView.View, SwipeRefreshLayout.OnRefreshListener, OrderListAdapter.IListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Set by getInstance and kept in arguments, so a fragment recreated by the system keeps it.
     * Defaults to "1".
     */
    private String status = "1";
    private OrderListAdapter orderListAdapter;
    private LinearLayout errorView;
    private LinearLayout noDataView;
    /**
     * The 1-based page last requested. Load-more increments it before asking, a failed load-more
     * steps it back, and a refresh or reload resets it to 1.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private OrderPresenter presenter;

    /**
     * For example, getInstance("9") makes a fragment whose every request sends status=9.
     */
    public static OrderListFragment getInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The presenter is created before initData, because initData ends with the first getData
        // call, which uses it.
        presenter = new OrderPresenter(this);
        if (getArguments() != null) {
            // The current field value is the fallback when the bundle lacks the key.
            status = getArguments().getString("status", status);
        }
        initData();
    }


    private void initData() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        List<OrderListBean> contactList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderListAdapter = new OrderListAdapter(R.layout.item_order_list, contactList);
        // The listener is tied to mRecyclerView, so reaching the end of the list triggers
        // onLoadMoreRequested.
        orderListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        orderListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        orderListAdapter.setOnItemClickListener(this);
        orderListAdapter.setiListener(this);
        errorView = getErrorView(mRecyclerView);
        // Tapping the error view or the empty view requests page 1 again.
        errorView.setOnClickListener(view -> getData(1));
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(view -> getData(1));
        mRecyclerView.setAdapter(orderListAdapter);
        getData(1);
    }

    public void getData(int page) {
        // The loading view shows while the request runs, and getOrderList or onErrorData later
        // swap it for the empty view or the error view.
        orderListAdapter.setEmptyView(getLoadView(mRecyclerView));
        HttpParams httpParams = new HttpParams();
        httpParams.put("status", status);
        httpParams.put("page", page);
        // Page size is 10, and getOrderList treats a shorter page as the last one.
        httpParams.put("num", 10);
        presenter.getOrderList(httpParams);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, so the request asks for the next page, and
        // onErrorData undoes the step if the request fails.
        pageIndex++;
        getData(pageIndex);
    }

    /**
     * Handles only what == 1, whose obj is cast to a String map for PayResult. This handler is the
     * one given to AilPay.aliPay in payment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    dismissProgressDialog();
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success, opens the order list at tab index 2, the tab whose fragment
                        // queries status "2".
                        IntentUtils.startOrderListActivity(mContext, 2);
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }
                    break;
                }
            }
        }
    };


    @Override
    public void initEvent(MessageEvent messageEvent) {
        // Only event 1013 is handled. Its data is an Integer, and 0 leads to the same tab-2 order
        // list as an Alipay success, while any other value shows failure.
        if (messageEvent.getEventCode() == 1013) {
            dismissProgressDialog();
            int wxStatus = (Integer) messageEvent.getData();
            if (wxStatus == 0) {
                IntentUtils.startOrderListActivity(mContext, 2);
            } else {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Appending to "" turns the id into a String for the "orderId" extra, whatever type
        // getOrder_id returns.
        bundle.putString("orderId", orderListAdapter.getData().get(position).getOrder_id() + "");
        startActivity(OrderDetailsActivity.class, bundle);
    }

    @Override
    public void onErrorData(String msg) {
        dismissProgressDialog();
        // The null check covers a callback that arrives after unbind has cleared the bound fields.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        orderListAdapter.setEmptyView(errorView);
        // isLoading holds only while a load-more request is pending. So a failed refresh leaves
        // pageIndex alone, while a failed load-more rolls it back, for example from 3 to 2, and
        // the next attempt asks for page 3 again.
        if (orderListAdapter.isLoading()) {
            pageIndex--;
            orderListAdapter.loadMoreFail();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getOrderList(List<OrderListBean> listBeans) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        orderListAdapter.setEmptyView(noDataView);
        // Page 1 replaces the rows, so refreshes and reloads don't duplicate them, and later pages
        // append.
        if (pageIndex == 1) {
            orderListAdapter.replaceData(listBeans);
        } else {
            orderListAdapter.addData(listBeans);
        }
        // A page of under 10 rows, such as 7, calls loadMoreEnd and stops further load-more
        // requests. A full page of 10 allows another request.
        if (listBeans.isEmpty() || listBeans.size() < 10) {
            orderListAdapter.loadMoreEnd(false);
        } else {
            orderListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getExpress(ExpressBean expressBean) {

    }

    @Override
    public void getOrderInfo(OrderInfoBean expressBean) {

    }

    @Override
    public void cancel() {
        // Cancelling changes the order's status, so the whole list is reloaded from page 1 instead
        // of patching one row.
        pageIndex = 1;
        getData(pageIndex);
        showProgressSuccess("取消成功");
    }

    /**
     * Set in the payment popup's listener just before presenter.payment is called. payment() reads
     * it to choose the SDK, so it must be set before that callback arrives.
     */
    private String payType;

    @Override
    public void payment(PayBean payBean) {
        switch (payType) {
            case "weixin":
                // Copies the server's payment fields one to one into the WeChat request.
                PayReq request = new PayReq();
                request.appId = payBean.getAppid();
                request.partnerId = payBean.getPartnerid();
                request.prepayId = payBean.getPrepayid();
                request.packageValue = payBean.getPackageX();
                request.nonceStr = payBean.getNoncestr();
                request.timeStamp = payBean.getTimestamp();
                request.sign = payBean.getPaySign();
                WXpayUtils.Pay(request);
                break;
            case "alipay":
                // The Alipay result arrives later through mHandler.
                AilPay.aliPay(payBean.getPay_str(), getActivity(), mHandler);
                break;
        }
    }

    @Override
    public void remind() {
        dismissProgressDialog();
        ToastUtils.showShort("已提醒发货");
    }

    @Override
    public void confirm() {
        pageIndex = 1;
        getData(pageIndex);
        dismissProgressDialog();
    }

    @Override
    public void remove() {
        pageIndex = 1;
        getData(pageIndex);
        dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1, and getOrderList replaces the rows.
        pageIndex = 1;
        getData(pageIndex);
    }

    @Override
    public void onChange(int tag, int position) {
        // tag is the action picked on the order item at position
        switch (tag) {
            case 0:
                // Cancel runs without a confirm dialog, and the result arrives in cancel().
                showProgressDialog();
                HttpParams httpParams = new HttpParams();
                httpParams.put("order_id", orderListAdapter.getData().get(position).getOrder_id());
                presenter.cancel(httpParams);
                break;
            case 1:
                // The id and the amount are read from the row now, and the popup's listener later
                // gets payType and orderId back.
                PayPop payPop = new PayPop(getActivity(), orderListAdapter.getData().get(position).getOrder_id() + "", orderListAdapter.getData().get(position).getTotal_amount());
                payPop.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                payPop.setiListener((payType, orderId) -> {
                    // The lambda parameter shadows the field, so this.payType is needed to store
                    // the choice for payment().
                    this.payType = payType;
                    HttpParams httpParams2 = new HttpParams();
                    httpParams2.put("order_id", orderId);
                    httpParams2.put("pay_code", payType);
                    presenter.payment(httpParams2);
                    payPop.dismiss();
                });
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderListAdapter.getData().get(position).getOrder_id() + "");
                startActivity(LogisticsInformationActivity.class, bundle);
                break;
            case 3:
                // Confirming receipt asks first. Only onSuccess sends the request, and the dialog
                // is dismissed on either answer.
                BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "确定收货?");
                dialog.show();
                dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    @Override
                    public void onSuccess() {
                        showProgressDialog();
                        // An exception from reading the row or from sending is printed and
                        // swallowed, so the dialog below still gets dismissed.
                        try {
                            HttpParams httpParams2 = new HttpParams();
                            // position was captured when the dialog opened, and the row is read at
                            // that index when the user confirms.
                            httpParams2.put("order_id", orderListAdapter.getData().get(position).getOrder_id());
                            presenter.confirm(httpParams2);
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
            case 4:
                StringUtils.onCallPhone("400-000-0000", getActivity());

                break;
            case 5:
                showProgressDialog();
                HttpParams httpParams3 = new HttpParams();
                httpParams3.put("order_id", orderListAdapter.getData().get(position).getOrder_id());
                presenter.remind(httpParams3);
                break;
            case 6:
                // Posts event 1004 on the shared RxBus, then opens HomeActivity.
                RxBus.getDefault().post(new MessageEvent<>(1004));
                startActivity(HomeActivity.class, null);
                break;
            case 7:
                showProgressDialog();
                HttpParams httpParams4 = new HttpParams();
                httpParams4.put("order_id", orderListAdapter.getData().get(position).getOrder_id());
                // The result arrives in remove(), which reloads the list from page 1.
                presenter.remove(httpParams4);
                break;
        }
    }
}
