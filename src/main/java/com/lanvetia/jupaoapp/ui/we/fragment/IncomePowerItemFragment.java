/*
 * Shows one paged list of power log entries in a RecyclerView, using the same layout and state
 * views as the diamond list. initView restores status and type from the arguments, and initData
 * builds the adapter and requests page 1. getPowerLog and onErrorData take the results.
 * getPowerLog replaces the rows for page 1, appends them for later pages and ends load-more when
 * fewer than 10 arrive. An event with code 1009 whose data equals type resets to page 1 and
 * reloads.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.IncomePowerAdapter;
import com.lanvetia.jupaoapp.app.EventFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.DiamondLogBean;
import com.lanvetia.jupaoapp.entity.MoneyLogBean;
import com.lanvetia.jupaoapp.entity.PowerLogBean;
import com.lanvetia.jupaoapp.entity.PropertyBean;
import com.lanvetia.jupaoapp.ui.we.presenter.MyAssetsPresenter;
import com.lanvetia.jupaoapp.ui.we.view.MyAssetsView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomePowerItemFragment extends EventFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, MyAssetsView.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll)
    LinearLayout listContainer;

    private LinearLayout loadView;
    private LinearLayout errorView;
    private LinearLayout emptyView;

    private IncomePowerAdapter incomeDiamondsAdapter;
    private MyAssetsPresenter presenter;
    private String status = "1";
    private int pageIndex = 1;
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_diamonds_item;
    }

    /**
     * Status and type go into both the fields and the arguments, and initView reads the arguments
     * back after recreation.
     */
    public static IncomePowerItemFragment getInstance(String status, int type) {
        IncomePowerItemFragment incomeDiamondsItemFragment = new IncomePowerItemFragment();
        incomeDiamondsItemFragment.status = status;
        incomeDiamondsItemFragment.type = type;
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putInt("type", type);
        incomeDiamondsItemFragment.setArguments(args);
        return incomeDiamondsItemFragment;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            status = args.getString("status", status);
            type = args.getInt("type", type);
        }
        presenter = new MyAssetsPresenter(this);
        initData();
    }

    private void initData() {
        loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view_mall,listContainer,false);
        emptyView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view_mall,listContainer,false);
        errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view_mall,listContainer,false);
        List<PowerLogBean> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows reuse the diamond item layout.
        incomeDiamondsAdapter = new IncomePowerAdapter(R.layout.item_income_diamonds, list, displayWidth);
        incomeDiamondsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        incomeDiamondsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        incomeDiamondsAdapter.setOnItemClickListener(this);
        // Tapping the error or empty view requests page 1 again.
        errorView.setOnClickListener(view -> getData(1));
        emptyView.setOnClickListener(view -> getData(1));
        mRecyclerView.setAdapter(incomeDiamondsAdapter);
        getData(1);
    }

    public void getData(int page){
        incomeDiamondsAdapter.setEmptyView(loadView);
        HttpParams params = new HttpParams();
        // Status is sent unchanged as the request's type, e.g. "0" for the instance
        // IncomePowerFragment creates.
        params.put("type", status);
        params.put("page",page);
        params.put("num", 10);
        presenter.getPowerLog(params);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the call so the response is appended; rolled back in onErrorData if the
        // call fails.
        pageIndex++;
        getData(pageIndex);
    }

    @Override
    public void initEvent(MessageEvent event) {
        // Posted by IncomePowerFragment.onRefresh with the current tab index; the cast fails for a
        // non-Integer payload.
        if(event.getEventCode() == 1009) {
            if((Integer)event.getData() == type){
                pageIndex = 1;
                getData(pageIndex);
            }
        }
    }

    @Override
    public void onErrorData(String message) {
        dismissProgressDialog();
        incomeDiamondsAdapter.setEmptyView(errorView);
        // Example: when page 2 fails, pageIndex returns to 1 and load-more is marked failed; a
        // failed first page changes only the shown views.
        if (pageIndex > 1) {
            pageIndex--;
            incomeDiamondsAdapter.loadMoreFail();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void property(PropertyBean bean) {

    }

    @Override
    public void getMoneyLog(List<MoneyLogBean> list) {

    }

    @Override
    public void getPowerLog(List<PowerLogBean> list) {
        // Set before the rows change so an empty result shows the empty view instead of the
        // loader.
        incomeDiamondsAdapter.setEmptyView(emptyView);
        if(pageIndex == 1) {
            incomeDiamondsAdapter.replaceData(list);
        }else {
            incomeDiamondsAdapter.addData(list);
        }
        // 10 rows mean another page may exist; 0 to 9 rows end paging.
        if(list.isEmpty() || list.size() < 10){
            incomeDiamondsAdapter.loadMoreEnd(false);
        }else  {
            incomeDiamondsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getDiamondLog(List<DiamondLogBean> list) {

    }
}
