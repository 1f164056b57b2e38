/*
 * Pages through an album list in a two-column grid with pull-to-refresh and load-more. getData
 * fetches pages of 10 directly with OkGo; refreshList replaces or appends by pageIndex, and
 * onError rolls pageIndex back or shows the error view. onLoadMoreRequested increments pageIndex
 * before fetching, while refresh and taps on the error or empty view reset it to 1, so a reply
 * replaces the list only when pageIndex is 1. Tapping an item opens AlbumDetailActivity with that
 * item's img_id.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.AlbumAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.Album;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.we.AlbumDetailActivity;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.List;

public class AlbumFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private LinearLayout noDataView;
    private LinearLayout errorView;
    private LinearLayout loadingView;
    private AlbumAdapter mAdapater;
    /**
     * The page last requested: a value of 1 makes the next reply replace the list, and any higher
     * value makes it append.
     */
    private int pageIndex = 1;

    public static AlbumFragment getInstance() {
        AlbumFragment fragment = new AlbumFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {

        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapater = new AlbumAdapter();
        mAdapater.setOnLoadMoreListener(this, mRecyclerView);
        mAdapater.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The three state views are built once and swapped in as the adapter's empty view.
        loadingView = getLoadView(mRecyclerView);
        errorView = getErrorView(mRecyclerView);
        noDataView = getEmptyView(mRecyclerView);

        mRecyclerView.setAdapter(mAdapater);
        // The loading view shows until the first reply sets noDataView or errorView.
        mAdapater.setEmptyView(loadingView);

        getData(1);

        initEvent();

    }


    private void initEvent() {
        // Both listeners reset pageIndex before fetching, so refreshList treats the reply as a
        // first page.
        errorView.setOnClickListener(view -> {
            pageIndex = 1;
            getData(1);
        });
        noDataView.setOnClickListener(view -> {
            pageIndex = 1;
            getData(1);
        });
        mAdapater.setOnItemClickListener((adapter, view, position) -> {
            startActivity(AlbumDetailActivity.actionToActivity(mContext, "" + mAdapater.getItem(position).img_id));
        });
    }

    public void getData(int page) {
        // Each call shows a newly built loading view until the reply swaps in another view.
        mAdapater.setEmptyView(getLoadView(mRecyclerView));
        OkGo.<LjbResponse<List<Album>>>get("https://api.service.example/api/Photo/getList").tag(this)
                .params("page", page)//页码
                .params("num", 10)//每页条数
                .execute(new JsonCallback<LjbResponse<List<Album>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<Album>>> response) {
                        refreshList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<Album>>> response) {
                        super.onError(response);
                        // swipeLayout is null-checked because unbind clears it, and the reply may
                        // arrive after that.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // A failed later page undoes the increment from onLoadMoreRequested, so
                        // the next load-more asks for the same page again; for example, a failed
                        // page 3 leaves pageIndex at 2.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapater.loadMoreFail();
                        } else {
                            // A failed first page empties the list, so the error view becomes
                            // visible.
                            mAdapater.setEmptyView(errorView);
                            mAdapater.setNewData(null);
                        }
                        ToastUtils.showShort(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        getData(pageIndex);
    }

    public void refreshList(List<Album> data) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Set before the data lands, so an empty first page shows noDataView.
        mAdapater.setEmptyView(noDataView);
        if (pageIndex == 1) {
            mAdapater.replaceData(data);
        } else {
            mAdapater.addData(data);
        }
        // Every request asks for 10 items, so a shorter reply is the last page: 7 items ends
        // load-more, while 10 keeps it open.
        if (data.isEmpty() || data.size() < 10) {
            //没有更多数据
            mAdapater.loadMoreEnd(true);
        } else {
            mAdapater.loadMoreComplete();
        }
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Shows the loading view while the list is reloaded from page 1.
        mAdapater.setEmptyView(loadingView);
        getData(pageIndex);
    }
}
