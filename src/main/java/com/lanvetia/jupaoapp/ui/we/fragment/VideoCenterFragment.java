/*
 * Shows a paged two-column grid of videos and opens the tapped one in VideoActivity. initView
 * creates the presenter, then initData wires the refresh layout, grid, adapter and the error and
 * empty views before asking for page 1. Pull-to-refresh, load-more and taps on the error or empty
 * view all go through getData. Results come back through getListVideo or onErrorData, which read
 * pageIndex to choose between replacing and appending. Each request asks for 10 items, and a
 * shorter page tells the adapter there is nothing more to load.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.VideoCenterAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.FaqListBean;
import com.lanvetia.jupaoapp.entity.VideoListBean;
import com.lanvetia.jupaoapp.ui.we.VideoActivity;
import com.lanvetia.jupaoapp.ui.we.presenter.NewFingerGuidePresenter;
import com.lanvetia.jupaoapp.ui.we.view.NewFingerGuideView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.List;

/**
 * Two-column paged video grid. pageIndex holds the last page requested, stepped back when a later
 * page fails: page 1 replaces the list and later pages are appended.
 */
public class VideoCenterFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, NewFingerGuideView.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private VideoCenterAdapter mAdapter;
    private LinearLayout errorView, noDataView;
    private int pageIndex = 1;
    private NewFingerGuidePresenter presenter;

    public static VideoCenterFragment getInstance() {
        VideoCenterFragment fragment = new VideoCenterFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_center;
    }

    @Override
    protected void initView() {
        // Must exist before initData, because the last step of initData sends the first request
        // through it.
        presenter = new NewFingerGuidePresenter(this);
        initData();
    }

    private void initData() {
        //设置下拉刷新的样式
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new VideoCenterAdapter();
        // Ties load-more to this RecyclerView, so scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener(this);
        errorView = getErrorView(mRecyclerView);
        // Both placeholder views retry from page 1 when tapped.
        errorView.setOnClickListener(view -> getData(1));
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(view -> getData(1));
        mRecyclerView.setAdapter(mAdapter);
        getData(1);
    }

    /**
     * loadType is the page number sent as "page". The loading view shows only while the adapter
     * holds no items, and the callbacks later replace it with errorView or noDataView.
     */
    public void getData(int loadType) {
        mAdapter.setEmptyView(getLoadView(mRecyclerView));
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", loadType);
        // Page size. getListVideo checks the result length against this same 10 to detect the last
        // page.
        httpParams.put("num", 10);
        presenter.getListVideo(httpParams);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments so that pageIndex already names the page in flight. From page 1 this
        // requests page 2, and onErrorData steps it back if that request fails.
        getData(++pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes the adapter's data list directly, and the three strings reach
        // VideoActivity in one Bundle.
        bundle.putString("videoUrl", mAdapter.getData().get(position).getUrl());
        bundle.putString("videoImage", mAdapter.getData().get(position).getThumb());
        bundle.putString("title", mAdapter.getData().get(position).getTitle());
        startActivity(VideoActivity.class, bundle);
    }

    @Override
    public void getListFaq(List<FaqListBean> faqBeans) {

    }

    @Override
    public void onErrorData(String msg) {
        if (null != swipeLayout) {
            swipeLayout.setRefreshing(false);
        }
        mAdapter.setEmptyView(errorView);
        // Only a failed load-more rolls back. If page 3 fails, pageIndex returns from 3 to 2, so
        // the next load-more asks for page 3 again, and loadMoreFail lets the user retry from the
        // footer.
        if (pageIndex > 1) {
            pageIndex--;
            mAdapter.loadMoreFail();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getListVideo(List<VideoListBean> videoListBeanList) {
        if (null != swipeLayout) {
            swipeLayout.setRefreshing(false);
        }
        // Visible only if the list ends up with no rows.
        mAdapter.setEmptyView(noDataView);
        // A pageIndex of 1 means a first load or a refresh, so the old rows are discarded.
        if (pageIndex == 1) {
            mAdapter.replaceData(videoListBeanList);
        } else {
            mAdapter.addData(videoListBeanList);
        }
        // Fewer than 10 rows, for example 7, marks the last page, and loadMoreEnd(true) stops
        // further load-more calls with the end footer hidden. Exactly 10 keeps load-more active,
        // so a total that is a multiple of 10 costs one extra request that returns an empty page.
        if (videoListBeanList.isEmpty() || videoListBeanList.size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onStudyExp() {

    }

    @Override
    public void onRefresh() {
        // Reset so that the response replaces the list instead of being appended to it.
        pageIndex = 1;
        getData(1);
    }
}
