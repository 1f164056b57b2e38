/*
 * Shows one paged list of money-log entries inside IncomeCashFragment's pager. initView restores
 * status and type from the arguments, creates a MyAssetsPresenter and loads page 1; the presenter
 * answers through getMoneyLog or onErrorData. pageIndex is shared state: onLoadMoreRequested
 * advances it, a refresh event resets it, and its value decides whether results replace or append
 * rows, while an error rolls it back. The adapter's empty view switches between the loading, empty
 * and error layouts as requests start and finish.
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
import com.lanvetia.jupaoapp.adapter.IncomeCashAdapter;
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

public class IncomeCashItemFragment extends EventFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, MyAssetsView.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MyAssetsPresenter presenter;
    private IncomeCashAdapter incomeCashAdapter;
    private LinearLayout loadView;
    private LinearLayout emptyView;
    private LinearLayout errorView;
    @BindView(R.id.ll)
    LinearLayout ll;
    private String status = "1";
    /**
     * Last page requested; starts at 1 and is set back to 1 by a refresh event.
     */
    private int pageIndex = 1;
    /**
     * Index of the tab this list sits in, compared with the tab index carried by event 1007.
     */
    private int type = 0;

    /**
     * Stores status and type on the fields and also in the arguments Bundle, so initView can
     * restore them when the system recreates the fragment from its arguments.
     */
    public static IncomeCashItemFragment getInstance(String status, int type) {
        IncomeCashItemFragment fragment = new IncomeCashItemFragment();
        fragment.status = status;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_cash_item;
    }

    @Override
    protected void initView() {
        // Values from the arguments take priority; the current field values serve as defaults when
        // a key is absent.
        Bundle args = getArguments();
        if (args != null) {
            status = args.getString("status", status);
            type = args.getInt("type", type);
        }
        presenter = new MyAssetsPresenter(this);
        initData();
    }

    private void initData() {
        // Inflated against ll without attaching (false), so the three layouts get ll's layout
        // params and can be handed to the adapter as empty views.
        loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view_mall, ll, false);
        emptyView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view_mall, ll, false);
        errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view_mall, ll, false);
        final List<MoneyLogBean> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //Item加入动画
        incomeCashAdapter = new IncomeCashAdapter(R.layout.item_income_cash, list, displayWidth);
        incomeCashAdapter.setOnLoadMoreListener(this, mRecyclerView);
        incomeCashAdapter.openLoadAnimation(1);
        incomeCashAdapter.setOnItemClickListener(this);
        // Tapping the error or empty view asks for page 1 again.
        errorView.setOnClickListener(v -> {
            getData(1);
        });
        emptyView.setOnClickListener(v -> {
            getData(1);
        });
        mRecyclerView.setAdapter(incomeCashAdapter);
        getData(1);
    } public void getData(int page) {

        // Every request first shows the loading layout as the empty view; it is visible only while
        // the list holds no rows.
        incomeCashAdapter.setEmptyView(loadView);
        // Asks for 10 rows of the given page, filtered by status sent as "type"; the 10 must match
        // the page-size check in getMoneyLog.
        HttpParams params = new HttpParams();
        params.put("type", status);
        params.put("page", page);
        params.put("num", 10);
        presenter.getMoneyLog(params);

    }

    @Override
    public void onLoadMoreRequested() {
        // For example, after page 1 this asks for page 2; onErrorData steps back if the request
        // fails.
        pageIndex++;
        getData(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void initEvent(MessageEvent event) {
        // Refresh request from the parent fragment, carrying the index of the current tab
        if (event.getEventCode() == 1007 && (Integer) event.getData() == type) {
            // The event data is cast to Integer; only the list whose type equals the posted tab
            // index reloads.
            pageIndex = 1;
            getData(1);
        }
    }

    @Override
    public void getMoneyLog(List<MoneyLogBean> mDatas) {
        // From now on, a list left with no rows shows the empty layout instead of the loading one.
        incomeCashAdapter.setEmptyView(emptyView);
        // Page 1 replaces all rows, so a refresh drops stale entries; later pages are appended.
        if (pageIndex == 1) {
            incomeCashAdapter.replaceData(mDatas);
        } else {
            incomeCashAdapter.addData(mDatas);
        }
        // Fewer than 10 rows (the num sent in getData) marks the last page. For example, 7 rows
        // end loading more, while exactly 10 leave it open, so the next scroll requests another
        // page that may come back empty.
        if (mDatas.isEmpty() || mDatas.size() < 10) {
            incomeCashAdapter.loadMoreEnd(false);
        } else {
            incomeCashAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getDiamondLog(List<DiamondLogBean> mDatas) {

    }

    @Override
    public void getPowerLog(List<PowerLogBean> mDatas) {

    }

    @Override
    public void property(PropertyBean mDatas) {

    }

    @Override
    public void onErrorData(String msg) {
        // The error view shows only when the adapter holds no rows. A failed load-more restores
        // pageIndex and shows the failure footer, which can be tapped to request the page again.
        dismissProgressDialog();
        incomeCashAdapter.setEmptyView(errorView);
        // For example, if page 3 fails, pageIndex returns to 2, so the next load-more asks for
        // page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
            incomeCashAdapter.loadMoreFail();
        }
        ToastUtils.showShort(msg);

    }
}
