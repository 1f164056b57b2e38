/*
 * Shows a paged, pull-to-refresh list of complaint records and lets the user withdraw one or open
 * its details. initView creates an AppealPresenter, which calls back into this fragment through
 * AppealView.View. getData sends type, page and a page size of 10, and the list callback either
 * replaces or appends rows depending on pageIndex. pageIndex is the shared paging state: load-more
 * raises it before requesting, refresh and a successful withdrawal reset it to 1, and a failed
 * load-more rolls it back. Row buttons report an (action, position) pair through onChange.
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
import com.lanvetia.jupaoapp.adapter.AppealAdapter;
import com.lanvetia.jupaoapp.app.EventFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.ComplainBean;
import com.lanvetia.jupaoapp.entity.ComplainDetailBean;
import com.lanvetia.jupaoapp.ui.order.AppealDetailsActivity;
import com.lanvetia.jupaoapp.ui.order.presenter.AppealPresenter;
import com.lanvetia.jupaoapp.ui.order.view.AppealView;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;

import java.util.List;

public class AppealFragment extends EventFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AppealAdapter.IListener, AppealView.View {
    private LinearLayout errorView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LinearLayout noDataView;
    private AppealPresenter presenter;
    private AppealAdapter purchaseOrderAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private String status = "1";
    /**
     * The page most recently requested, starting at 1; getListComplain reads it to decide between
     * replacing and appending rows.
     */
    private int pageIndex = 1;
    private int type = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    /**
     * type is handed to the adapter and sent with every list request; both values are set straight
     * on the new instance.
     */
    public static AppealFragment getInstance(String status, int type) {
        AppealFragment fragment = new AppealFragment();
        fragment.status = status;
        fragment.type = type;
        return fragment;
    }

    @Override
    protected void initView() {
        this.presenter = new AppealPresenter(this);
        initData();
    }

    /**
     * The adapter, errorView and noDataView must exist before getData(1), because getData installs
     * a loading view on the adapter and the callbacks later swap in errorView or noDataView.
     */
    private void initData() {
        this.swipeLayout.setOnRefreshListener(this);
        this.swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.purchaseOrderAdapter = new AppealAdapter(this.type);
        this.purchaseOrderAdapter.setOnLoadMoreListener(this, this.mRecyclerView);
        this.purchaseOrderAdapter.openLoadAnimation(1);
        this.purchaseOrderAdapter.setOnItemClickListener(this);
        this.errorView = getErrorView(this.mRecyclerView);
        // Tapping either the error placeholder or the empty placeholder requests page 1 again.
        this.errorView.setOnClickListener(v -> getData(1));
        this.noDataView = getEmptyView(this.mRecyclerView);
        this.noDataView.setOnClickListener(v -> getData(1));
        this.mRecyclerView.setAdapter(this.purchaseOrderAdapter);
        getData(1);
        this.purchaseOrderAdapter.setiListener(this);
    }

    public void getData(int page) {
        // The loading view is set as the adapter's empty view, so it is visible only while the
        // list has no rows, such as on the first load, and not during a load-more under existing
        // rows.
        this.purchaseOrderAdapter.setEmptyView(getLoadView(this.mRecyclerView));
        HttpParams params = new HttpParams();
        params.put("type", this.type);
        params.put("page", page);
        params.put("num", 10);
        this.presenter.getListComplain(params);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting, so the first load-more asks for page 2, the next for page
        // 3.
        this.pageIndex++;
        getData(this.pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onErrorData(String errMsg) {
        dismissProgressDialog();
        if (this.swipeLayout != null) {
            this.swipeLayout.setRefreshing(false);
        }
        this.purchaseOrderAdapter.setEmptyView(this.errorView);
        // Only a failed load-more (page above 1 while the adapter is loading) is rolled back, so
        // the next scroll retries the same page: a failure fetching page 3 leaves pageIndex at 2
        // and the retry asks for 3 again. A failed first page just shows errorView.
        if (this.pageIndex > 1 && this.purchaseOrderAdapter.isLoading()) {
            this.pageIndex--;
            this.purchaseOrderAdapter.loadMoreFail();
        }
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void getListComplain(List<ComplainBean> data) {
        if (this.swipeLayout != null) {
            this.swipeLayout.setRefreshing(false);
        }
        // Setting the no-data view before replacing the rows means an empty first page shows the
        // no-data placeholder rather than the loading view.
        this.purchaseOrderAdapter.setEmptyView(this.noDataView);
        if (this.pageIndex == 1) {
            this.purchaseOrderAdapter.replaceData(data);
        } else {
            this.purchaseOrderAdapter.addData(data);
        }
        // A page with fewer than the 10 requested rows, including an empty one, is treated as the
        // last: 7 rows ends paging, while exactly 10 keeps load-more open for the next page.
        if (data.isEmpty() || data.size() < 10) {
            this.purchaseOrderAdapter.loadMoreEnd(true);
        } else {
            this.purchaseOrderAdapter.loadMoreComplete();
        }
    }

    @Override
    public void publishComplain() {
    }

    @Override
    public void getDetailComplain(ComplainDetailBean bean) {
    }

    @Override
    public void cancelComplain() {
        // After a withdrawal the list is reloaded from page 1 instead of removing the row locally,
        // and the progress dialog shown on confirm is closed.
        this.pageIndex = 1;
        getData(1);
        dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        this.pageIndex = 1;
        getData(1);
    }

    @Override
    public void onChange(final int action, final int position) {
        // Action 0 asks for confirmation before withdrawing, action 1 opens the details screen,
        // and any other value does nothing.
        if (action == 0) {
            final BaseTitleDialog titleDialog = new BaseTitleDialog(this.mContext, R.style.SubmitDialog, "确定撤诉吗?");
            titleDialog.show();
            titleDialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                @Override
                public void onSuccess() {
                    AppealFragment.this.showProgressDialog();
                    // The row is read when the user confirms, so position refers to whatever sits
                    // at that index then; any exception here, such as an index past the end, is
                    // printed and the dialog still closes.
                    try {
                        HttpParams params = new HttpParams();
                        params.put("comp_id", ((ComplainBean) AppealFragment.this.purchaseOrderAdapter.getData().get(position)).getComp_id());
                        AppealFragment.this.presenter.cancelComplain(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    titleDialog.dismiss();
                }

                @Override
                public void onFail() {
                    titleDialog.dismiss();
                }
            });
        } else if (action == 1) {
            Bundle mBundle = new Bundle();
            // comp_id is passed as a string, together with type, under the keys "comp_id" and
            // "type".
            mBundle.putString("comp_id", ((ComplainBean) this.purchaseOrderAdapter.getData().get(position)).getComp_id() + "");
            mBundle.putInt("type", this.type);
            startActivity(AppealDetailsActivity.class, mBundle);
        }
    }

    @Override
    public void initEvent(MessageEvent event) {
    }
}
