/*
 * Lists FAQ entries with pull-to-refresh and load-more through NewFingerGuidePresenter. getData
 * sends page and num 10 to getListFaq, and the presenter answers with getListFaq on success or
 * onErrorData on failure. pageIndex decides whether a reply replaces or appends:
 * onLoadMoreRequested increments it and onRefresh resets it to 1. The video, study and item-click
 * callbacks do nothing here.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.AnswersAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.FaqListBean;
import com.lanvetia.jupaoapp.entity.VideoListBean;
import com.lanvetia.jupaoapp.ui.we.presenter.NewFingerGuidePresenter;
import com.lanvetia.jupaoapp.ui.we.view.NewFingerGuideView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.List;

public class AnswersFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        NewFingerGuideView.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private AnswersAdapter answersAdapter;
    private NewFingerGuidePresenter presenter;
    private LinearLayout errorView;
    private LinearLayout noDataView;

    private int pageIndex = 1;

    public static AnswersFragment getInstance() {
        return new AnswersFragment();
    }

    @Override
    protected void initView() {
        presenter = new NewFingerGuidePresenter(this);
        initData();
    }

    private void initData() {
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        answersAdapter = new AnswersAdapter();
        answersAdapter.setOnLoadMoreListener(this, mRecyclerView);
        answersAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        answersAdapter.setOnItemClickListener(this);

        errorView = getErrorView(mRecyclerView);
        // Tapping the error or the empty view requests page 1 again.
        errorView.setOnClickListener(view -> getData(1));
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(view -> getData(1));

        mRecyclerView.setAdapter(answersAdapter);

        getData(1);
    }

    public void getData(int page) {
        // The loading view covers the list until a reply swaps in noDataView or errorView.
        answersAdapter.setEmptyView(getLoadView(mRecyclerView));
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("num", 10);
        presenter.getListFaq(httpParams);
    }





    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answers;
    }



    @Override
    public void onStudyExp() {

    }

    @Override
    public void onErrorData(String message) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // errorView becomes the empty view on any failure, but the adapter shows it only when the
        // list holds no items.
        answersAdapter.setEmptyView(errorView);
        // Undoes the increment from a failed load-more; for example, a failed page 2 returns
        // pageIndex to 1.
        if (pageIndex > 1) {
            pageIndex--;
            answersAdapter.loadMoreFail();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void getListFaq(List<FaqListBean> faqListBeanList) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Set first, so an empty first page shows noDataView.
        answersAdapter.setEmptyView(noDataView);
        if (pageIndex == 1) {
            answersAdapter.replaceData(faqListBeanList);
        } else {
            answersAdapter.addData(faqListBeanList);
        }
        // A reply shorter than the 10 requested ends load-more; for example, 4 items stops further
        // requests.
        if (faqListBeanList.isEmpty() || faqListBeanList.size() < 10) {
            //没有更多数据
            answersAdapter.loadMoreEnd(true);
        } else {
            answersAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getListVideo(List<VideoListBean> videoListBeans) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so getListFaq appends the reply.
        pageIndex++;
        getData(pageIndex);
    }

    @Override
    public void onRefresh() {
        // Reset so that the reply replaces the whole list.
        pageIndex = 1;
        getData(1);
    }
}
