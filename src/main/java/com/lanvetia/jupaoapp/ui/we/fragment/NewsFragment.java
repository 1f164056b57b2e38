/*
 * Lists announcement articles page by page with pull-to-refresh and opens a detail screen on tap.
 * initView creates NewsPresenter, then sets up the refresh layout, adapter and placeholder views
 * before requesting page 1 through getData. The presenter replies via getArticleList or
 * onErrorData. The shared pageIndex field tells those callbacks whether to replace or append rows;
 * onRefresh resets it, onLoadMoreRequested raises it and a failure rolls it back. Both callbacks
 * also stop the refresh spinner.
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
import com.lanvetia.jupaoapp.adapter.NewsAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.ArticleBean;
import com.lanvetia.jupaoapp.entity.ArticleDetailsBean;
import com.lanvetia.jupaoapp.entity.OtherNewsBean;
import com.lanvetia.jupaoapp.ui.main.presenter.NewsPresenter;
import com.lanvetia.jupaoapp.ui.main.view.NewsView;
import com.lanvetia.jupaoapp.ui.we.NewsDetailsActivity;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：公告
 */
public class NewsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, NewsView.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private NewsPresenter presenter;
    private NewsAdapter newsAdapter;
    private int pageIndex = 1;
    private String status = "1";
    private LinearLayout errorView, noDataView;

    public static NewsFragment getInstance(String title) {
        NewsFragment fragment = new NewsFragment();
        fragment.status = title;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_item;
    }

    @Override
    protected void initView() {
        presenter = new NewsPresenter(this);
        initData();
    }

    private void initData() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));

        List<ArticleBean> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        newsAdapter = new NewsAdapter(R.layout.item_news_list, list, displayWidth);
        newsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        newsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        newsAdapter.setOnItemClickListener(this);
        // The error and empty placeholders are built once and reused; tapping either requests page
        // 1 again.
        errorView = getErrorView(mRecyclerView);
        errorView.setOnClickListener(v -> getData(1));
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(v -> getData(1));
        mRecyclerView.setAdapter(newsAdapter);
        getData(1);
    }

    /**
     * A fresh loading view is shown while the request runs; the argument picks the page and the
     * pageIndex field is left alone.
     */
    public void getData(int pageIndex) {
        newsAdapter.setEmptyView(getLoadView(mRecyclerView));
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("num", 10);
        presenter.getArticleList(params);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        getData(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes the adapter's current rows, and the article id is turned into a
        // string under the key newsId for the detail screen.
        bundle.putString("newsId", newsAdapter.getData().get(position).getArticle_id() + "");
        startActivity(NewsDetailsActivity.class, bundle);
    }

    @Override
    public void onErrorData(String error) {
        dismissProgressDialog();
        // swipeLayout is nulled when the view binding is released, so a reply arriving after that
        // skips the spinner instead of throwing.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Rolling back after a failed later page makes the next load-more retry that same page,
        // for example page 2 again after page 2 fails.
        if (pageIndex > 1) {
            pageIndex--;
            newsAdapter.loadMoreFail();
        }
        newsAdapter.setEmptyView(errorView);
        ToastUtils.showShort(error);
    }

    @Override
    public void getArticleDetail(ArticleDetailsBean bean) {

    }

    @Override
    public void getArticleList(List<ArticleBean> list) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        newsAdapter.setEmptyView(noDataView);
        // Page 1, from start-up or refresh, replaces all rows; later pages are appended.
        if (pageIndex == 1) {
            newsAdapter.replaceData(list);
        } else {
            newsAdapter.addData(list);
        }
        // With the page size of 10, a reply of 6 rows ends load-more, while a full 10 leaves it
        // open for one more request.
        if (list.isEmpty() || list.size() < 10) {
            newsAdapter.loadMoreEnd(false);
        } else {
            newsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData(1);
    }

    @Override
    public void getMsgList(List<OtherNewsBean> list) {

    }
}
