/*
 * Shows one goods category as a two-column grid that loads pages of 10 through MallPresenter.
 * getInstance sets the category id (status) and the tab index (type). initView creates the
 * presenter, and initData then builds the adapter and its placeholder views and asks for page 1.
 * Each request puts up the loading view, and the answer comes back through getGoodsList or
 * onErrorData, which replace or append rows depending on pageIndex. A bus event carrying this
 * fragment's type reloads from page 1. The remaining MallView callbacks have empty bodies here.
 */
package com.lanvetia.jupaoapp.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.MallGoodsAdapter;
import com.lanvetia.jupaoapp.app.StatedFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.mall.GoodsDetailsActivity;
import com.lanvetia.jupaoapp.ui.mall.presenter.MallPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.List;

//商城商品列表 Fragment
public class MallShopFragment extends StatedFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, MallView.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MallPresenter presenter;
    /**
     * Used only as the parent when inflating the placeholder views, so they get matching layout
     * params; they are not attached to it.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    private MallGoodsAdapter mallGoodsAdapter;
    private LinearLayout loadView, emptyView, errorView;
    /**
     * Category id sent as cat_id; empty unless getInstance or onRestoreState sets it.
     */
    private String status = "";
    /**
     * Page of the latest request; 1 means the next result replaces the list instead of being
     * appended.
     */
    private int pageIndex = 1;
    /**
     * Tab index matched against the Integer carried by event 1001.
     */
    private int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it status, type and pageIndex, when the host is recreated
        // on a configuration change.
        setRetainInstance(true);
    }

    /**
     * The fields are set on the instance rather than through an arguments Bundle, so a recreated
     * fragment gets them back through onRestoreState.
     */
    public static MallShopFragment getInstance(String status, int type) {
        MallShopFragment toBeDroppedOrderFragment = new MallShopFragment();
        toBeDroppedOrderFragment.status = status;
        toBeDroppedOrderFragment.type = type;
        return toBeDroppedOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_mall;
    }

    @Override
    protected void initView() {
        // The presenter must exist before initData, because initData ends by calling getData,
        // which uses it.
        presenter = new MallPresenter(this);
        initData();
    }

    private void initData() {
        // These three views are swapped in as the adapter's empty view: loading while a request is
        // out, empty after a success, error after a failure.
        loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view_mall, ll, false);
        emptyView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view_mall, ll, false);
        errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view_mall, ll, false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mallGoodsAdapter = new MallGoodsAdapter();
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the grid is
        // scrolled to its end.
        mallGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mallGoodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mallGoodsAdapter.setOnItemClickListener(this);
        // Tapping either placeholder requests page 1 again.
        errorView.setOnClickListener(view -> getData(1));
        emptyView.setOnClickListener(view -> getData(1));
        mRecyclerView.setAdapter(mallGoodsAdapter);
        pageIndex = 1;
        getData(1);
    }

    /**
     * Puts up the loading view and asks for one page of 10; the result arrives in getGoodsList or
     * onErrorData.
     */
    public void getData(int page) {
        mallGoodsAdapter.setEmptyView(loadView);
        HttpParams params = new HttpParams();
        params.put("cat_id", status);
        params.put("page", page);
        params.put("num", 10);
        presenter.getGoodsList(params);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment, so a list showing page 1 asks for page 2; onErrorData steps the counter
        // back if that request fails.
        getData(++pageIndex);
    }

    @Override
    public void initEvent(MessageEvent messageEvent) {
        // Only code 1001 is handled. Its data must be an Integer, and only the fragment created
        // with that type reloads; for example, data 2 reloads just the tab made with type 2.
        switch (messageEvent.getEventCode()) {
            case 1001:
                int pos = (Integer) messageEvent.getData();
                if (pos == type) {
                    pageIndex = 1;
                    getData(1);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped item's goods id is handed to GoodsDetailsActivity under the key goodsId.
        bundle.putString("goodsId", ((Goods) mallGoodsAdapter.getData().get(position)).getGoods_id());
        startActivity(GoodsDetailsActivity.class, bundle);
    }

    @Override
    public void onErrorData(String msg) {
        dismissProgressDialog();
        // After a failed load-more, for example for page 3, pageIndex returns to 2 so the next
        // scroll asks for page 3 again, and the footer shows the failure.
        if (pageIndex > 1) {
            pageIndex--;
            mallGoodsAdapter.loadMoreFail();
        }
        mallGoodsAdapter.setEmptyView(errorView);
        ToastUtils.showShort(msg);
    }

    @Override
    public void getGoodsList(List<Goods> bean) {
        // The empty view is set before the data, so a first page with no rows shows the empty
        // placeholder.
        mallGoodsAdapter.setEmptyView(emptyView);
        if (pageIndex == 1) mallGoodsAdapter.replaceData(bean);
        else mallGoodsAdapter.addData(bean);

        // A full page keeps load-more active. A shorter one, for example 7 items, calls
        // loadMoreEnd, so no further pages are requested.
        if (!bean.isEmpty() && bean.size() >= 10) mallGoodsAdapter.loadMoreComplete();
        else mallGoodsAdapter.loadMoreEnd(false);
    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> bean) {

    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean bean) {

    }

    @Override
    public void buyNow(CalculateBean bean) {

    }

    @Override
    public void addOrder(PayBean bean) {

    }

    @Override
    public void calculate(CalculateBean bean) {

    }

    @Override
    public void getCartList(List<Cart> bean) {

    }

    @Override
    public void onAddCart() {

    }

    @Override
    public void onAddCart(HttpParams params, int position, int num) {

    }

    @Override
    public void onGetCartSum(CartCountBean bean) {

    }

    @Override
    public void onRemoveCart(int id) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Restores the category and tab given to getInstance, using the same keys that onSaveState
        // writes.
        if (savedInstanceState != null) {
            status = savedInstanceState.getString("status", "");
            type = savedInstanceState.getInt("type", 0);
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        outState.putInt("type", type);
        outState.putInt("pageIndex", pageIndex);
        outState.putString("status", status);
    }
}
