/*
 * Shows the feedback entries for one status in a pull-to-refresh list and opens a detail screen
 * when an entry is tapped. The status string comes from getInstance's arguments. loadData sends it
 * as the "status" request parameter, and it is passed to FeedbackDetailActivity together with the
 * tapped entry's msg_id. Loading starts once from initView and again on each swipe. The presenter
 * answers through getFeedBackList or onErrorDatas, and both stop the refresh spinner.
 */
package com.lanvetia.jupaoapp.ui.set.fragment;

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
import com.lanvetia.jupaoapp.adapter.FeedbackFragmentAdapter;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.entity.FeedBackBean;
import com.lanvetia.jupaoapp.entity.FeedBackDetail;
import com.lanvetia.jupaoapp.ui.set.FeedbackDetailActivity;
import com.lanvetia.jupaoapp.ui.set.presenter.FeedbackPresenter;
import com.lanvetia.jupaoapp.ui.set.view.FeedbackView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FeedbackView.View{
    /**
     * Used only when the arguments carry no "status" value.
     */
    private String status = "1";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private LinearLayout noDataView;
    private List<FeedBackBean> datas = new ArrayList<>();
    private FeedbackFragmentAdapter adapter;
    private FeedbackPresenter presenter;
    /**
     * Stores status both in the field and in the arguments Bundle. Android keeps the Bundle when
     * it recreates the fragment through its no-argument constructor, and initView reads the value
     * back from it.
     */
    public static FeedBackFragment getInstance(String status){
        FeedBackFragment feedBackFragment = new FeedBackFragment();
        feedBackFragment.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        feedBackFragment.setArguments(args);
        return feedBackFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feeback_list;
    }

    @Override
    protected void initView() {
        // A value from the arguments wins; if the key is missing, the current field value stays.
        if (getArguments() != null) {
            status = getArguments().getString("status", status);
        }
        // Colour of the refresh spinner.
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same list object that datas refers to, so at first a clicked
        // position indexes the same entries that are on screen.
        adapter = new FeedbackFragmentAdapter(R.layout.item_feedback_list,datas,displayWidth);
        mRecyclerView.setAdapter(adapter);
        noDataView = getEmptyView(mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads from datas, so datas must hold the list the adapter shows, or a position
                // will point at the wrong entry.
                bundle.putInt("msg_id",datas.get(position).getMsg_id());
                bundle.putString("status",status);
                startActivity(FeedbackDetailActivity.class,bundle);
            }
        });
        // Runs only after the adapter exists, because the response callback writes into it.
        initData();
    }

    private void initData() {
        presenter = new FeedbackPresenter(this);
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("status",status);
        presenter.getFeedBackList(params);
    }

    @Override
    public void onErrorDatas(String msg) {
        // The view binding sets swipeLayout to null on unbind, so a network answer that arrives
        // after the view is gone must skip it.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getFeedBackList(List<FeedBackBean> list) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Attached inside the callback, so no empty view shows until the first response arrives.
        adapter.setEmptyView(noDataView);
        // A null list leaves the previous entries on screen.
        if(list==null){
            return;
        }
        // Reassigned before replaceData so the click handler and the adapter agree on the order of
        // items.
        datas = list;
        adapter.replaceData(datas);
    }

    @Override
    public void addFeedBack() {

    }

    @Override
    public void getFeedBackDetail(FeedBackDetail detail) {

    }
}
