/*
 * Shows one paged list of diamond log entries in a RecyclerView, with a MyAssetsPresenter built
 * around this fragment as its view. initView restores status and type from the arguments, and
 * initData then builds the adapter and the loading, empty and error views and asks for page 1.
 * getData turns status into request parameters. getDiamondLog replaces or appends rows depending
 * on pageIndex, which onLoadMoreRequested raises and onErrorData lowers again. An event with code
 * 1008 whose data equals type reloads from page 1.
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
import com.lanvetia.jupaoapp.adapter.IncomeDiamondsAdapter;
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

public class IncomeDiamondsItemFragment extends EventFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, MyAssetsView.View {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll)
    LinearLayout listContainer;

    /**
     * Placeholders the adapter shows instead of rows: the loader while a request runs, the empty
     * view after a response and the error view after a failure.
     */
    private LinearLayout loadView;
    private LinearLayout errorView;
    private LinearLayout emptyView;

    private IncomeDiamondsAdapter incomeDiamondsAdapter;
    private MyAssetsPresenter presenter;
    /**
     * Chooses the request parameters in getData, and stays "1" when no arguments were given.
     */
    private String status = "1";
    /**
     * Page last requested; at 1 getDiamondLog replaces the list instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Compared with the data of event 1008 to decide whether this instance reloads.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_diamonds_item;
    }

    /**
     * Both values are set on the new instance and kept in its fragment arguments, so they belong to
     * this instance only and survive recreation.
     */
    public static IncomeDiamondsItemFragment getInstance(String status, int type) {
        IncomeDiamondsItemFragment incomeDiamondsItemFragment = new IncomeDiamondsItemFragment();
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
        // Argument values win over the defaults, so a recreated instance gets the status and type
        // that getInstance was given.
        Bundle args = getArguments();
        if (args != null) {
            status = args.getString("status", status);
            type = args.getInt("type", type);
        }
        presenter = new MyAssetsPresenter(this);
        initData();
    }

    private void initData() {
        // The container supplies layout params only; the views are not attached here, because the
        // adapter decides where they appear.
        loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view_mall,listContainer,false);
        emptyView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view_mall,listContainer,false);
        errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view_mall,listContainer,false);
        List<DiamondLogBean> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        incomeDiamondsAdapter = new IncomeDiamondsAdapter(R.layout.item_income_diamonds, list, displayWidth);
        incomeDiamondsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        incomeDiamondsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        incomeDiamondsAdapter.setOnItemClickListener(this);
        // Tapping the error or empty view requests page 1 again.
        errorView.setOnClickListener( view -> getData(1));
        emptyView.setOnClickListener(view -> getData(1));
        mRecyclerView.setAdapter(incomeDiamondsAdapter);
        getData(1);
    }

    public void getData(int page){
        incomeDiamondsAdapter.setEmptyView(loadView);
        HttpParams params = new HttpParams();
        // Example: "0" sends type=1, "1" sends type=1 and source=2, and "2" sends type=2; any
        // other status sends neither key, only page and num.
        switch (status) {
            case "0":
                params.put("type", "1");
                break;
            case "1":
                params.put("type", "1");
                params.put("source","2");
                break;
            case "2":
                params.put("type", "2");
                break;
        }
        params.put("page",page);
        params.put("num", 10);
        presenter.getDiamondLog(params);
    }
    @Override
    public void onLoadMoreRequested() {
        // The counter moves before the request so the response is appended; onErrorData moves it
        // back if the request fails.
        pageIndex++;
        getData(pageIndex);
    }

    @Override
    public void initEvent(MessageEvent event) {
        if(event.getEventCode() == 1008) {
            // The payload is unboxed from Integer, so a payload of another type with code 1008
            // throws ClassCastException.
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
        // Only a failed load-more rolls back, e.g. a failure at page 3 returns pageIndex to 2 so
        // the next scroll asks for page 3 again.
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

    }

    @Override
    public void getDiamondLog(List<DiamondLogBean> list) {
        // Set after any response so that an empty result shows the empty view, not the loader.
        incomeDiamondsAdapter.setEmptyView(emptyView);
        if(pageIndex == 1) {
            incomeDiamondsAdapter.replaceData(list);
        }else {
            incomeDiamondsAdapter.addData(list);
        }
        // The page size is 10 (num): 10 rows keep load-more open, while 0 to 9 rows end it.
        if(list.isEmpty() || list.size() < 10){
            incomeDiamondsAdapter.loadMoreEnd(false);
        }else  {
            incomeDiamondsAdapter.loadMoreComplete();
        }
    }
}
