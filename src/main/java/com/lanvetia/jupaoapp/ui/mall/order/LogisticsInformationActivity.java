/*
 * Shows shipment tracking for one order. The order id arrives as the intent extra "orderId" and is
 * sent to OrderPresenter.getExpress. The reply fills a header with the carrier name and waybill
 * number, plus a list of trace entries. While a request runs, the list shows a loading view. A
 * failed request shows the no-data view and a toast, and a reply that cannot be shown swaps in the
 * error view; tapping either view starts the request again. Of the OrderView.View callbacks, only
 * onErrorData and getExpress do any work here.
 */
package com.lanvetia.jupaoapp.ui.mall.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.LogisticsAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.ExpressBean;
import com.lanvetia.jupaoapp.entity.OrderInfoBean;
import com.lanvetia.jupaoapp.entity.OrderListBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.mall.presenter.OrderPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.OrderView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogisticsInformationActivity extends BaseActivity implements OrderView.View {


    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private OrderPresenter presenter;
    private LogisticsAdapter adapter;
    private ExpressBean expressInfo = null;
    /**
     * Header layout inflated once in initView and added to the adapter when express data arrives;
     * tvName and tvNum point into it.
     */
    private View inflate;
    private TextView tvName;
    private TextView tvNum;
    private String orderId;
    private LinearLayout errorView;
    private LinearLayout noDataView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    protected void initView() {
        presenter = new OrderPresenter(this);
        orderId = getIntent().getStringExtra("orderId");
        txtDefaultTitle.setText("查看物流");

        // The RecyclerView's parent is passed only so the header gets proper layout params; false
        // keeps it detached so the adapter can attach it as a header.
        inflate = getLayoutInflater().inflate(R.layout.layout_logistics_top, (ViewGroup) recyclerView.getParent(), false);
        tvName = inflate.findViewById(R.id.tv_name);
        tvNum = inflate.findViewById(R.id.tv_num);

        // The adapter starts with an empty list; replaceData in getExpress later swaps in the
        // traces.
        List<ExpressBean.TracesBean> data = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LogisticsAdapter(R.layout.item_logistics_information_list, data);
        errorView = getErrorView(recyclerView);
        // Both placeholder views retry the same request on tap, so the user can reload from either
        // a failure or an empty result.
        errorView.setOnClickListener(view -> getData());
        noDataView = getEmptyView(recyclerView);
        noDataView.setOnClickListener(view -> getData());
        recyclerView.setAdapter(adapter);
        getData();

    }

    public void getData() {
        // The loading view replaces whichever placeholder was showing, until the presenter calls
        // back with data or an error.
        adapter.setEmptyView(getLoadView(recyclerView));
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        presenter.getExpress(params);
    }

    @Override
    public void onErrorData(String msg) {
        // Presenter failures show the no-data view rather than errorView; its tap listener still
        // retries through getData.
        adapter.setEmptyView(noDataView);
        ToastUtils.showShort(msg);
    }

    /**
     * Order actions are not offered on this screen, so this callback and the following ones do
     * nothing.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void confirm() {

    }

    @Override
    public void remind() {

    }

    @Override
    public void payment(PayBean data) {

    }

    @Override
    public void getOrderInfo(OrderInfoBean data) {

    }

    @Override
    public void getOrderList(List<OrderListBean> data) {

    }

    @Override
    public void remove() {

    }

    @Override
    public void getExpress(ExpressBean data) {
        // Any exception here, for example null data or null traces, is logged and the
        // retry-on-tap error view replaces the loading view.
        try {
            adapter.addHeaderView(inflate);
            tvName.setText("运输公司：" + data.getShipping_name());
            tvNum.setText("运单编号：" + data.getLogisticCode());
            List<ExpressBean.TracesBean> traces = data.getTraces();
            // Reverses the list in place, so the bean's own trace list changes too; for traces A,
            // B, C the adapter receives C, B, A.
            Collections.reverse(traces);
            adapter.replaceData(traces);
        } catch (Exception e) {
            e.printStackTrace();
            adapter.setEmptyView(errorView);
        }

    }

    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }
}
