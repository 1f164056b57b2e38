/*
 * Lists the user's activity-value log page by page, ten entries per request, under a header
 * showing the total passed in the "exp" intent extra. getData asks SignPresenter for a page, and
 * the answer arrives in getActiveLog or onErrorData. Both stop the pull-to-refresh spinner, swap
 * the adapter's empty view and settle the load-more state. pageIndex is the shared cursor:
 * load-more advances it before requesting, refresh resets it to 1, and a failed later page steps
 * it back.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.ActiveLogAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.ActiveLogBean;
import com.lanvetia.jupaoapp.entity.ExpLogBean;
import com.lanvetia.jupaoapp.entity.IndexExpBean;
import com.lanvetia.jupaoapp.ui.we.presenter.SignPresenter;
import com.lanvetia.jupaoapp.ui.we.view.SignView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ActiveRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SignView.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private ActiveLogAdapter mAdapter;
    /**
     * Number of the last requested page; getActiveLog uses it to choose between replacing and
     * appending.
     */
    private int pageIndex = 1;
    private TextView tv_all_exp;
    private LinearLayout errorView, noDataView;
    private SignPresenter presenter;
    private String exp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_record;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("活跃值记录");
        presenter = new SignPresenter(this);
        exp = getIntent().getStringExtra("exp");
        initData();
    }

    private void initData() {
        swipeLayout.setOnRefreshListener(this);
        //设置颜色
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        // The header is inflated against the list's parent without being attached, so the adapter
        // can take it as its header view below.
        View view = getLayoutInflater().inflate(R.layout.layout_active_record_top, (ViewGroup) mRecyclerView.getParent(), false);
        tv_all_exp = view.findViewById(R.id.tv_all_exp);
        tv_all_exp.setText(exp);
        List<ActiveLogBean> data = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ActiveLogAdapter(R.layout.item_experience_list, data);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener(this);
        // Tapping the error view or the empty view reloads page 1.
        errorView = getErrorView(mRecyclerView);
        errorView.setOnClickListener(v -> {
            getData(1);
        });
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(v -> {
            getData(1);
        });
        mAdapter.addHeaderView(view);
        mRecyclerView.setAdapter(mAdapter);
        getData(1);
    }

    public void getData(int index) {
        // The loading view shows until the answer replaces it with the empty view or the error
        // view.
        mAdapter.setEmptyView(getLoadView(mRecyclerView));
        HttpParams params = new HttpParams();
        params.put("page", index);
        // This page size of 10 is the threshold getActiveLog compares against to detect the last
        // page.
        params.put("num", 10);
        presenter.getActiveLog(params);
    }

    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: from page 1 the request asks for page 2, and pageIndex already holds 2
        // when the answer arrives.
        getData(++pageIndex);
    }

    @Override
    public void indexExp(IndexExpBean bean) {

    }

    @Override
    public void onFinishStimulateAds() {

    }

    @Override
    public void onSignExp() {

    }

    @Override
    public void onErrorData(String message) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        mAdapter.setEmptyView(errorView);
        // A failed later page is undone so the next load-more asks for it again. For example, a
        // failed page 3 returns pageIndex to 2, and the next scroll requests page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
            mAdapter.loadMoreFail();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void getActiveLog(List<ActiveLogBean> list) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        mAdapter.setEmptyView(noDataView);
        // Page 1 replaces the list, so a refresh discards older pages; later pages are appended.
        if (pageIndex == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
        // A page shorter than ten means there is no more data: 7 entries end load-more, while
        // exactly 10 keep it open for another request.
        if (list.isEmpty() || list.size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getExpLog(List<ExpLogBean> list) {
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the answer replace the list rather than append to it.
        pageIndex = 1;
        getData(1);
    }

}
