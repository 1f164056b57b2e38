/*
 * Lists the bids on one auction, ten per page, with load-more paging. getData drives it all: page
 * 1 replaces the list and later pages append, while loading, empty and error views take turns as
 * the adapter's empty view. The host activity calls refresh after a successful bid to start again
 * from page 1.
 */
package com.lanvetia.jupaoapp.ui.auction.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.BidRecordAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.BidRecord;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.List;

public class AuctionBidRecordFragment extends BaseFragment {
    private RecyclerView mRecycler;
    private BidRecordAdapter mAdapter;
    /**
     * Last page requested; the load-more listener pre-increments it and a failed later page rolls
     * it back.
     */
    private int pageIndex = 1;

    private LinearLayout loadView;
    private LinearLayout emptyView;
    private LinearLayout errorView;
    private String auctionId;

    public static AuctionBidRecordFragment getInstance(String id) {
        AuctionBidRecordFragment fragment = new AuctionBidRecordFragment();
        // The id is also kept in the arguments so it survives recreation of the fragment.
        fragment.auctionId = id;
        Bundle args = new Bundle();
        args.putString("auction_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            auctionId = getArguments().getString("auction_id");
        }
        mRecycler = (RecyclerView) mView.findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BidRecordAdapter();
        mRecycler.setAdapter(mAdapter);
        // The three state views are inflated once against the recycler without being attached; the
        // adapter shows whichever is currently set as its empty view.
        loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view_mall, mRecycler, false);
        emptyView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view_mall, mRecycler, false);
        errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view_mall, mRecycler, false);
        initEvent();
        getData(1);
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(() -> getData(++pageIndex));
        // Tapping the error or empty view retries from page 1.
        errorView.setOnClickListener(v -> getData(1));
        emptyView.setOnClickListener(v -> getData(1));
    }

    public void getData(int pageIndex) {
        this.pageIndex = pageIndex;
        // The loading view shows while the request is in flight and is swapped for the empty or
        // error view in the callbacks.
        mAdapter.setEmptyView(loadView);
        OkGo.<LjbResponse<List<BidRecord>>>get("https://api.auction-demo.example/api/Auction/getDidList")
                .tag(this)
                .params("page", pageIndex)
                .params("num", 10)
                .params("auction_id", auctionId)
                .execute(new JsonCallback<LjbResponse<List<BidRecord>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<BidRecord>>> response) {
                        mAdapter.setEmptyView(emptyView);
                        // pageIndex here is the method parameter, not the field, so the page that
                        // was requested decides between replacing and appending.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(response.body().getData());
                        } else {
                            mAdapter.addData(response.body().getData());
                        }
                        // A page shorter than the page size means there is nothing more to load
                        if (response.body().getData().isEmpty() || response.body().getData().size() < 10) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<BidRecord>>> response) {
                        super.onError(response);
                        mAdapter.setEmptyView(errorView);
                        // Only a failed later page rolls the counter back, so the next load-more
                        // asks for the same page again: a failure on page 3 leaves pageIndex at 2,
                        // and the next pull requests 3.
                        if (pageIndex > 1) {
                            AuctionBidRecordFragment.this.pageIndex = pageIndex - 1;
                            mAdapter.loadMoreFail();
                        }
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });
    }

    public void refresh() {
        getData(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_bid_record;
    }
}
