/*
 * Shows a paged, pull-to-refresh list of user trades filtered by type and status, and turns row
 * buttons into trade actions through an OrderPresenter that reports back via OrderView.View.
 * getData sends type, status, page and a page size of 10, and getUserTradeList replaces the rows
 * on page 1 and appends them on later pages. pageIndex is the shared paging state: load-more
 * raises it, a failed load-more lowers it again, and refresh or any successful trade action resets
 * it to 1 and reloads. Tapping a row opens its details, and onChange maps action codes 0 to 5 to
 * presenter calls or other screens.
 */
package com.lanvetia.jupaoapp.ui.order.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.PurchaseOrderAdapter;
import com.lanvetia.jupaoapp.app.EventFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.UserTradeBean;
import com.lanvetia.jupaoapp.ui.order.AppealActivity;
import com.lanvetia.jupaoapp.ui.order.MakeMoneyActivity;
import com.lanvetia.jupaoapp.ui.order.PurchaseOrderDetailsActivity;
import com.lanvetia.jupaoapp.ui.order.presenter.OrderPresenter;
import com.lanvetia.jupaoapp.ui.order.view.OrderView;
import com.lanvetia.jupaoapp.ui.set.ChangePasswordActivity;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.PayPasswordPop;
import com.lanvetia.jupaoapp.view.ShowImagePopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderFragment extends EventFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OrderView.View, SwipeRefreshLayout.OnRefreshListener, PurchaseOrderAdapter.IListener {
    private LinearLayout errorView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LinearLayout noDataView;
    private OrderPresenter presenter;
    private PurchaseOrderAdapter purchaseOrderAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private String status = "1";
    /**
     * The page most recently requested, starting at 1; getUserTradeList reads it to decide between
     * replacing and appending rows.
     */
    private int pageIndex = 1;
    private int type = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    /**
     * type goes to the adapter and into every request; status is sent with every request as the
     * list filter.
     */
    public static PurchaseOrderFragment getInstance(String status, int type) {
        PurchaseOrderFragment fragment = new PurchaseOrderFragment();
        fragment.status = status;
        fragment.type = type;
        return fragment;
    }

    @Override
    protected void initView() {
        this.presenter = new OrderPresenter(this);
        initData();
    }

    private void initData() {
        this.swipeLayout.setOnRefreshListener(this);
        this.swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        // The adapter starts from an empty list; rows arrive only through getUserTradeList.
        List<UserTradeBean> datas = new ArrayList<>();
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.purchaseOrderAdapter = new PurchaseOrderAdapter(R.layout.item_order_purchase, datas, this.type);
        this.purchaseOrderAdapter.setOnLoadMoreListener(this, this.mRecyclerView);
        this.purchaseOrderAdapter.openLoadAnimation(1);
        this.purchaseOrderAdapter.setOnItemClickListener(this);
        // An image tapped inside a row opens a popup showing that URL, anchored to the ll
        // container.
        this.purchaseOrderAdapter.setImageListener(new PurchaseOrderAdapter.ImageListener() {
            @Override
            public void onClickImage(String url) {
                ShowImagePopWindow window = new ShowImagePopWindow(PurchaseOrderFragment.this.mContext, url);
                window.showAtLocation(PurchaseOrderFragment.this.ll, 81, 0, 0);
            }
        });
        // Tapping the error placeholder or the empty placeholder requests page 1 again.
        this.errorView = getErrorView(this.mRecyclerView);
        this.errorView.setOnClickListener(v -> getData(1));
        this.noDataView = getEmptyView(this.mRecyclerView);
        this.noDataView.setOnClickListener(v -> getData(1));
        this.mRecyclerView.setAdapter(this.purchaseOrderAdapter);
        getData(1);
        this.purchaseOrderAdapter.setiListener(this);
    }

    public void getData(int page) {
        // The loading view is the adapter's empty view, so it shows only while the list has no
        // rows, not during a load-more under existing rows.
        this.purchaseOrderAdapter.setEmptyView(getLoadView(this.mRecyclerView));
        HttpParams params = new HttpParams();
        params.put("type", this.type);
        params.put("status", this.status);
        params.put("page", page);
        params.put("num", 10);
        this.presenter.getUserTradeList(params);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting, so the first load-more asks for page 2.
        this.pageIndex++;
        getData(this.pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle mBundle = new Bundle();
        // The whole row is passed under "UserTradeBean" together with type, and the Serializable
        // cast throws if the row object does not implement Serializable.
        mBundle.putSerializable("UserTradeBean", (Serializable) this.purchaseOrderAdapter.getData().get(position));
        mBundle.putInt("type", this.type);
        startActivity(PurchaseOrderDetailsActivity.class, mBundle);
    }

    @Override
    public void onErrorData(String errMsg) {
        dismissProgressDialog();
        if (this.swipeLayout != null) {
            this.swipeLayout.setRefreshing(false);
        }
        this.purchaseOrderAdapter.setEmptyView(this.errorView);
        // Only a failed load-more is rolled back, so a failure fetching page 3 leaves pageIndex at
        // 2 and the next scroll asks for page 3 again; a failed first page just shows errorView.
        if (this.pageIndex > 1 && this.purchaseOrderAdapter.isLoading()) {
            this.pageIndex--;
            this.purchaseOrderAdapter.loadMoreFail();
        }
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void getUserTradeList(List<UserTradeBean> data) {
        if (this.swipeLayout != null) {
            this.swipeLayout.setRefreshing(false);
        }
        // Setting the no-data view before replacing the rows makes an empty first page show the
        // no-data placeholder.
        this.purchaseOrderAdapter.setEmptyView(this.noDataView);
        if (this.pageIndex == 1) {
            this.purchaseOrderAdapter.replaceData(data);
        } else {
            this.purchaseOrderAdapter.addData(data);
        }
        // Fewer than the 10 requested rows, including none, ends paging: 4 rows stops load-more,
        // while exactly 10 allows another page.
        if (data.isEmpty() || data.size() < 10) {
            this.purchaseOrderAdapter.loadMoreEnd(true);
        } else {
            this.purchaseOrderAdapter.loadMoreComplete();
        }
    }

    /**
     * Each of the five trade action callbacks does the same thing: it hides the progress dialog
     * shown in onChange and reloads from page 1 so the list reflects the change.
     */
    @Override
    public void cancelTrade() {
        dismissProgressDialog();
        this.pageIndex = 1;
        getData(1);
    }

    @Override
    public void paymentTrade() {
        dismissProgressDialog();
        this.pageIndex = 1;
        getData(1);
    }

    @Override
    public void finishTrade() {
        dismissProgressDialog();
        this.pageIndex = 1;
        getData(1);
    }

    @Override
    public void rejectTrade() {
        dismissProgressDialog();
        this.pageIndex = 1;
        getData(1);
    }

    @Override
    public void removeTrade() {
        dismissProgressDialog();
        this.pageIndex = 1;
        getData(1);
    }

    @Override
    public void onRefresh() {
        this.pageIndex = 1;
        getData(1);
    }

    @Override
    public void onChange(final int action, final int position) {
        // Codes map as follows: 0 calls cancelTrade, 1 opens MakeMoneyActivity, 2 calls
        // finishTrade after a pay password, 3 calls rejectTrade, 4 calls removeTrade, and 5 opens
        // AppealActivity; unknown codes are ignored. Network actions show the progress dialog
        // first, and the matching callback or onErrorData dismisses it.
        switch (action) {
            case 0:
                showProgressDialog();
                HttpParams params = new HttpParams();
                // The request carries trade_id as getTrade_id returns it, while the screens opened
                // by codes 1 and 5 receive it as a string through + "".
                params.put("trade_id", this.purchaseOrderAdapter.getData().get(position).getTrade_id());
                this.presenter.cancelTrade(params);
                return;
            case 1:
                Bundle mBundle = new Bundle();
                mBundle.putString("trade_id", this.purchaseOrderAdapter.getData().get(position).getTrade_id() + "");
                startActivity(MakeMoneyActivity.class, mBundle);
                return;
            case 2:
                // The stored "is_paypwd" flag defaults to "0" when absent, so a user with no
                // stored flag is sent to ChangePasswordActivity with a toast and sees no password
                // popup.
                if ("0".equals(SharePreUtil.getStringData(this.mContext, "is_paypwd", "0"))) {
                    startActivity(ChangePasswordActivity.class, null);
                    ToastUtils.showShort("请先设置交易密码");
                    return;
                }
                PayPasswordPop pop = new PayPasswordPop(getActivity());
                pop.showAtLocation(this.swipeLayout, 81, 0, 0);
                // The request is sent only when the popup delivers the entered password; position
                // is captured, and the row is looked up at that moment rather than when the popup
                // opened.
                pop.setiListener(pay -> {
                    showProgressDialog();
                    HttpParams params1 = new HttpParams();
                    params1.put("trade_id", this.purchaseOrderAdapter.getData().get(position).getTrade_id());
                    params1.put("password", pay);
                    this.presenter.finishTrade(params1);
                });
                return;
            case 3:
                showProgressDialog();
                HttpParams params2 = new HttpParams();
                params2.put("trade_id", this.purchaseOrderAdapter.getData().get(position).getTrade_id());
                this.presenter.rejectTrade(params2);
                return;
            case 4:
                showProgressDialog();
                HttpParams params3 = new HttpParams();
                params3.put("trade_id", this.purchaseOrderAdapter.getData().get(position).getTrade_id());
                this.presenter.removeTrade(params3);
                return;
            case 5:
                Bundle mBundle2 = new Bundle();
                mBundle2.putString("trade_id", this.purchaseOrderAdapter.getData().get(position).getTrade_id() + "");
                startActivity(AppealActivity.class, mBundle2);
                return;
            default:
                return;
        }
    }

    @Override
    public void initEvent(MessageEvent event) {
    }
}
