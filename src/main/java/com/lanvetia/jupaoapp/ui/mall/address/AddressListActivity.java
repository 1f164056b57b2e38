/*
 * Lists the user's saved shipping addresses and lets the user pick, delete, mark as default or add
 * one. Each onStart and each pull-to-refresh fetches the full list through AddressPresenter, which
 * answers with getAddressList or onErrorData, and the adapter's empty view switches between
 * loading, no-data and error views to match. Tapping a row returns that address to the caller as
 * the activity result and closes the screen; the add button opens AddAddressActivity, and the
 * reload in onStart shows what it saved.
 */
package com.lanvetia.jupaoapp.ui.mall.address;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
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
import com.lanvetia.jupaoapp.adapter.AddressAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.ui.mall.address.presenter.AddressPresenter;
import com.lanvetia.jupaoapp.ui.mall.address.view.AddressView;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        AddressView.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_default_return)
    ImageView imgDefaultReturn;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private AddressAdapter addressAdapter;

    /**
     * Built once in initData; tapping either view runs getDataList again.
     */
    private LinearLayout errorView;
    private LinearLayout noDataView;

    private AddressPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {

        presenter = new AddressPresenter(this);
        txtDefaultTitle.setText("收货地址");

        initData();
    }

    /**
     * Shows the loading view as the empty view while the request is pending; getAddressList or
     * onErrorData replaces it.
     */
    private void getDataList() {
        addressAdapter.setEmptyView(getLoadView(mRecyclerView));
        presenter.getAddressList();
    }

    /**
     * Reloading here and not only once at setup refreshes the list after returning from
     * AddAddressActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getDataList();
    }

    private void initData() {
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);

        List<AddressListBean> goodsList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts empty; rows arrive through replaceData in getAddressList.
        addressAdapter = new AddressAdapter(R.layout.item_address_list, goodsList);
        addressAdapter.openLoadAnimation(1);
        addressAdapter.setOnItemClickListener(this);
        addressAdapter.setOnLoadMoreListener(this, mRecyclerView);
        errorView = getErrorView(mRecyclerView);
        errorView.setOnClickListener(v -> getDataList());
        noDataView = getEmptyView(mRecyclerView);
        noDataView.setOnClickListener(v -> getDataList());

        mRecyclerView.setAdapter(addressAdapter);

//      地址适配器的点击事件
        addressAdapter.setiListener(new AddressAdapter.IListener() {
//          设置默认收货地址
            @Override
            public void setDefault(int position) {
                // The row is saved in positions so onSetDefault knows which row to mark once the
                // server confirms.
                showProgressDialog();
                positions = position;
                HttpParams params = new HttpParams();
                params.put("address_id", addressAdapter.getData().get(position).getAddress_id());
                presenter.setDefault(params);
            }

//          删除地址
            @Override
            public void delReceiptInfo(int position) {
                showProgressDialog();
                HttpParams params = new HttpParams();
                params.put("address_id", addressAdapter.getData().get(position).getAddress_id());
                presenter.delAddress(params);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Reuses the launching Intent as the result, so the caller gets back its own extras plus the
     * chosen AddressListBean, sent as Serializable under "address".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = getIntent();

//      返回时传递所选的地址
        intent.putExtra("address", (Serializable) addressAdapter.getData().get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

//  下拉刷新
    @Override
    public void onRefresh() {
        getDataList();
    }

    @OnClick({R.id.img_default_return, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
//          返回
            case R.id.img_default_return:
                finish();
                break;
//          去新增页面
            case R.id.tv_add:
                // A null bean opens the form in add mode.
                IntentUtils.startAddAddressActivity(mContext, null);
                break;

        }
    }

    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        // The error view shows only while the list is empty; a tap on it retries the load.
        addressAdapter.setEmptyView(errorView);
        ToastUtils.showShort(msg);
    }

    /**
     * Row index of the latest set-default request, read by onSetDefault.
     */
    private int positions;

    @Override
    public void getAddressList(List<AddressListBean> datas) {
//      返回时候，关闭掉下拉刷新加载
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);

        // From now on an empty result shows the no-data view instead of the loading view.
        addressAdapter.setEmptyView(noDataView);
        // replaceData swaps the whole list, so rows always match the last server response.
        addressAdapter.replaceData(datas);
        // All addresses arrive in one response, so load-more is ended at once; with false the end
        // footer stays visible.
        addressAdapter.loadMoreEnd(false);
    }

    @Override
    public void onAddAddress() {

    }

    @Override
    public void onEditAddress() {

    }

    @Override
    public void onDelAddress() {
        showProgressSuccess("成功删除!");
        // After a delete the list is fetched again instead of the row being removed locally.
        getDataList();
    }

    @Override
    public void onSetDefault() {
        // Runs the adapter's changeDefault, then marks the saved row with is_default 1 and redraws
        // every row, without reloading from the server.
        addressAdapter.changeDefault();
        addressAdapter.getData().get(positions).setIs_default(1);
        addressAdapter.notifyDataSetChanged();
        showProgressSuccess("修改成功!");
    }
}
