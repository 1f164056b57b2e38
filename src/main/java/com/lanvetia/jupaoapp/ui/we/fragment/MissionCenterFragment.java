/*
 * Lists the user's tasks ten at a time in a pull-to-refresh RecyclerView, using a TaskPresenter
 * built with this fragment as its view. The type sent with each request comes from status, which
 * initView restores from the arguments. A pull refresh or the first load requests page 1 and
 * replaces the rows, while scrolling to the end raises pageIndex and appends. getMyTaskList and
 * onErrorData both stop the refresh spinner and set the adapter's empty view to the no-data view
 * or the error view.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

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
import com.lanvetia.jupaoapp.adapter.MissionCenterAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.MyTaskListBean;
import com.lanvetia.jupaoapp.entity.Task;
import com.lanvetia.jupaoapp.ui.we.presenter.TaskPresenter;
import com.lanvetia.jupaoapp.ui.we.view.TaskView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MissionCenterFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, TaskView.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.ll)
    LinearLayout listContainer;

    /**
     * Built by the base fragment's helpers for the recycler view; the adapter shows them only
     * while it has no rows.
     */
    private LinearLayout noDataView;
    private LinearLayout errorView;

    private MissionCenterAdapter missionCenterAdapter;
    private TaskPresenter presenter;
    private String status = "1";
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_item;
    }

    public static MissionCenterFragment getInstance(String status) {
        MissionCenterFragment newsCategoryItemFragment = new MissionCenterFragment();
        newsCategoryItemFragment.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        newsCategoryItemFragment.setArguments(args);
        return newsCategoryItemFragment;
    }


    @Override
    protected void initView() {
        if (getArguments() != null) {
            status = getArguments().getString("status", status);
        }
        presenter = new TaskPresenter(this);
        initData();
    }

    private void initData() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        List<MyTaskListBean> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        missionCenterAdapter = new MissionCenterAdapter(R.layout.item_mission_center_list, list, displayWidth);
        missionCenterAdapter.setOnLoadMoreListener(this, mRecyclerView);
        missionCenterAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        missionCenterAdapter.setOnItemClickListener(this);
        errorView = getErrorView(mRecyclerView);
        errorView.setOnClickListener(view -> getData(1));
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(view -> getData(1));
        mRecyclerView.setAdapter(missionCenterAdapter);
        getData(1);
    }

    public void getData(int page){
        // A fresh loading view is made for each request.
        missionCenterAdapter.setEmptyView(getLoadView(mRecyclerView));
        HttpParams params = new HttpParams();
        // Status is sent as the type, and is "1" when no argument was given.
        params.put("type", status);
        params.put("page",page);
        params.put("num", 10);
        presenter.getMyTaskList(params);
    }
    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so the response is appended; onErrorData restores it if the
        // request fails.
        pageIndex++;
        getData(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getListTask(List<Task> list) {

    }

    @Override
    public void receiveTask() {

    }

    @Override
    public void getMyTaskList(List<MyTaskListBean> list) {
        // Stops the spinner after both pull refreshes and page loads; skipped when swipeLayout is
        // null.
        if(swipeLayout != null) swipeLayout.setRefreshing(false);
        missionCenterAdapter.setEmptyView(noDataView);
        if(pageIndex == 1) {
            missionCenterAdapter.replaceData(list);
        }else {
            missionCenterAdapter.addData(list);
        }
        // Fewer than 10 rows, matching num, mark the last page; exactly 10 keep load-more open.
        if(list.isEmpty() || list.size() < 10){
            missionCenterAdapter.loadMoreEnd(false);
        }else  {
            missionCenterAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onErrorData(String message) {
        dismissProgressDialog();
        if(swipeLayout != null) swipeLayout.setRefreshing(false);
        missionCenterAdapter.setEmptyView(errorView);
        // Only a failed later page rolls back, e.g. a failure at page 4 returns pageIndex to 3.
        if(pageIndex > 1) {
            pageIndex--;
            missionCenterAdapter.loadMoreFail();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void onRefresh() {
        // Resetting pageIndex makes getMyTaskList replace the rows instead of appending to them.
        pageIndex = 1;
        getData(1);
    }
}
