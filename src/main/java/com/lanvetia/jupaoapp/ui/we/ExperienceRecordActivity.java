/*
 * Shows the signed-in user's experience log in a RecyclerView ten rows at a time, under a header
 * that holds the total passed in by the caller. getData sends the page number to SignPresenter,
 * which answers through getExpLog on success or onErrorData on failure. Both callbacks read the
 * shared pageIndex to decide whether to replace or append rows and whether to roll a failed
 * load-more back. Pull-to-refresh and taps on the error or empty view all restart from page 1.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.ExperienceAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.ActiveLogBean;
import com.lanvetia.jupaoapp.entity.ExpLogBean;
import com.lanvetia.jupaoapp.entity.IndexExpBean;
import com.lanvetia.jupaoapp.ui.we.presenter.SignPresenter;
import com.lanvetia.jupaoapp.ui.we.view.SignView;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged experience log (User/getExpLog) with pull-to-refresh and load-more. The total from the
 * "exp" extra is shown in a header.
 */
public class ExperienceRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SignView.View, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeLayout;
    private ExperienceAdapter mAdapter;
    private LinearLayout errorView, noDataView;
    private SignPresenter presenter;
    /**
     * Page last requested: 1 means the next result replaces the list, above 1 means it is
     * appended. Raised before a load-more request and lowered again if that request fails.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_record;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txt_default_title)).setText("经验值记录");
        findViewById(R.id.img_default_return).setOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.recycler_view);
        swipeLayout = findViewById(R.id.swipeLayout);
        presenter = new SignPresenter(this);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        // Inflated against the RecyclerView's parent with attachToRoot false, so its layout params
        // resolve but it is attached only once, through addHeaderView.
        View header = getLayoutInflater().inflate(R.layout.layout_active_record_top, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) header.findViewById(R.id.tv_all_exp)).setText(getIntent().getStringExtra("exp"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ExperienceAdapter(R.layout.item_experience_list, new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Built once and reused as the adapter's empty view after a failed load; a tap reloads
        // page 1.
        errorView = getErrorView(mRecyclerView);
        errorView.setOnClickListener(v -> onRefresh());
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(v -> onRefresh());
        mAdapter.addHeaderView(header);
        mRecyclerView.setAdapter(mAdapter);
        getData(1);
    }

    private void getData(int page) {
        // A loading view stands in while the list is empty; the callbacks swap it for noDataView
        // or errorView afterwards.
        mAdapter.setEmptyView(getLoadView(mRecyclerView));
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Page size of 10, which the size check in getExpLog relies on to detect the last page.
        params.put("num", 10);
        presenter.getExpLog(params);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment, so page 2 follows page 1; onErrorData undoes the step if the request
        // fails.
        getData(++pageIndex);
    }

    @Override
    public void getExpLog(List<ExpLogBean> list) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        mAdapter.setEmptyView(noDataView);
        // Only page 1 replaces the rows, so a refresh drops earlier pages while a load-more keeps
        // them.
        if (pageIndex == 1) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
        // A short page ends paging. For example, 23 records arrive as 10, 10 and 3, and the 3-row
        // page calls loadMoreEnd so no fourth request is made.
        if (list.size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onErrorData(String msg) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        mAdapter.setEmptyView(errorView);
        // A failed load-more rolls back, so the retry asks for the same page. If page 3 fails,
        // pageIndex returns to 2 and the next load-more asks for 3 again. A failed first page
        // leaves pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex--;
            mAdapter.loadMoreFail();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void indexExp(IndexExpBean indexExpBean) {
    }

    @Override
    public void onSignExp() {
    }

    @Override
    public void getActiveLog(List<ActiveLogBean> activeLogBeans) {
    }

    @Override
    public void onFinishStimulateAds() {
    }
}
