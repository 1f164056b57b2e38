/*
 * Shows one paged, pull-to-refresh list of the user's lotteries, with the list kind chosen by the
 * status passed to getInstance and sent to the server as the type parameter. The fragment is its
 * own load-more and refresh listener: onLoadMoreRequested increments the pageIndex field and calls
 * getData, and onRefresh resets the field to 1. getData moves the adapter's empty view from a
 * loading view to either the no-data view or the error view, depending on the response. Tapping
 * either of those two views retries page 1.
 */
package com.lanvetia.jupaoapp.ui.mall.lottery.fragment;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.LotteryAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.Lottery;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.lottery.LotteryDetailActivity;
import com.lanvetia.jupaoapp.utils.DensityUtil;
import com.lanvetia.jupaoapp.widget.SpacesItemDecoration;

import java.util.List;

/**
 * 我参与的，我中奖了的，待开奖的
 */
public class LotteryListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values for status, sent unchanged as the type query parameter.
     */
    public static final int STATUS_JOIN = 1;
    public static final int STATUS_WON = 2;
    public static final int STATUS_DRAW = 3;

    private int status;

    /**
     * Filled by LotteryListFragment_ViewBinding. Both fields must already be bound when initView
     * runs, because initData uses them at once.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private LotteryAdapter mAdapter;

    private LinearLayout noDataView;
    private LinearLayout errorView;

    private int pageIndex = 1;

    /**
     * Sets status directly on the new instance rather than through fragment arguments.
     */
    public static LotteryListFragment getInstance(int status) {
        LotteryListFragment fragment = new LotteryListFragment();
        fragment.status = status;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lottery_list;
    }

    @Override
    protected void initView() {
        initData();
    }


    private void initData() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 15)));
        mAdapter = new LotteryAdapter(true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(LotteryDetailActivity.actionToActivity(mContext, mAdapter.getItem(position).lottery_id)));

        errorView = getErrorView(mRecyclerView);
        // Tapping the error or empty view requests page 1 again without changing the pageIndex
        // field.
        errorView.setOnClickListener(v -> getData(1));
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(v -> getData(1));
        mRecyclerView.setAdapter(mAdapter);
        getData(1);

    }

    public void getData(int pageIndex) {
        // The loading view stays in place until the response swaps it for noDataView or, when the
        // first page fails, for errorView.
        mAdapter.setEmptyView(getLoadView(mRecyclerView));
        OkGo.<LjbResponse<List<Lottery>>>get("https://api.app.example/api/Lottery/getUserLotteryList")
                .tag(this)
                .params("type", status)
                .params("page", pageIndex)
                .params("num", 10)
                .execute(new JsonCallback<LjbResponse<List<Lottery>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<Lottery>>> response) {
                        swipeLayout.setRefreshing(false);
                        mAdapter.setEmptyView(noDataView);
                        if (pageIndex == 1) {
                            mAdapter.setNewData(response.body().getData());
                        } else {
                            mAdapter.addData(response.body().getData());
                        }
                        // Same end rule as the page size of 10: fewer than 10 rows stops
                        // load-more.
                        if (response.body().getData().isEmpty() || response.body().getData().size() < 10) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<Lottery>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        // On failure the first page is cleared and the error view shown, while a
                        // later page releases the load-more footer and steps the counter back.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(errorView);
                        } else {
                            // Always sets the field to the failed page minus one: if page 4 fails
                            // the field becomes 3, so the next load-more retries page 4.
                            LotteryListFragment.this.pageIndex = pageIndex - 1;
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments first, so page 2 follows page 1.
        getData(++pageIndex);
    }

    @Override
    public void onRefresh() {
        // Reset so that a load-more after the refresh asks for page 2.
        pageIndex = 1;
        getData(1);
    }
}
