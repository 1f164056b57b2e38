/*
 * Shows featured goods (request type "2") in a two-column grid that can be sorted by default
 * order, sales, price or diamonds. A tap on a sort tab goes through onClick, which picks the
 * ascending or descending code. getDataByType then stores that code in orderBy, updates the tab
 * arrows and selection, and asks for page 1 through getData. getData sends the request to
 * MallPresenter, which answers through getGoodsList on success or onErrorData on failure. orderBy
 * and pageIndex are shared by every request path, so pull-to-refresh and load-more keep the
 * current sort while changing only the page.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.MallGoodsAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.mall.presenter.MallPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;
import com.lanvetia.jupaoapp.utils.IntentUtils;

import java.util.List;

/**
 * 商品精选
 *
 */
public class FeaturedGoodsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MallView.View, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    /**
     * Holds the loaded goods for item clicks and drives the load-more footer state.
     */
    private MallGoodsAdapter mallGoodsAdapter;

    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private LinearLayout mLlAll;
    private TextView mTvAll;
    private ImageView mIvArrow1;
    private LinearLayout mLlSale;
    private TextView mTvSale;
    private ImageView mIvArrow2;
    private LinearLayout mLlPrice;
    private TextView mTvPrice;
    private ImageView mIvArrow3;
    private LinearLayout mLlDiamond;
    private TextView mTvDiamond;
    private ImageView mIvArrow4;
    private LinearLayout mLlSwipe;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;

    private MallPresenter presenter;

    /**
     * Built once in initView but attached to the adapter only when a list response arrives, so the
     * empty placeholder is not shown before the first load finishes.
     */
    private LinearLayout noDataView;

    /**
     * The code is sent to the server unchanged: odd values are ascending, even values are
     * descending.
     */
    private int orderBy;//排序方式：0默认，1/2销量，3/4价格，5/6钻石
    /**
     * 1-based. getGoodsList treats page 1 as a fresh list and any higher page as an append.
     */
    private int pageIndex = 1;//页数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_featured_goods;
    }

    @Override
    protected void initView() {
        mImgDefaultReturn = this.findViewById(R.id.img_default_return);
        mTxtDefaultTitle = this.findViewById(R.id.txt_default_title);
        mLlAll = this.findViewById(R.id.ll_all);
        mTvAll = this.findViewById(R.id.tv_all);
        mIvArrow1 = this.findViewById(R.id.iv_arrow1);
        mLlSale = this.findViewById(R.id.ll_sale);
        mTvSale = this.findViewById(R.id.tv_sale);
        mIvArrow2 = this.findViewById(R.id.iv_arrow2);
        mLlPrice = this.findViewById(R.id.ll_price);
        mTvPrice = this.findViewById(R.id.tv_price);
        mIvArrow3 = this.findViewById(R.id.iv_arrow3);
        mLlDiamond = this.findViewById(R.id.ll_diamond);
        mTvDiamond = this.findViewById(R.id.tv_diamond);
        mIvArrow4 = this.findViewById(R.id.iv_arrow4);
        mLlSwipe = this.findViewById(R.id.ll_swipe);
        mSwipeLayout = this.findViewById(R.id.swipeLayout);
        mRecyclerView = this.findViewById(R.id.recycler_view);

        mTxtDefaultTitle.setText("商品精选");

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mallGoodsAdapter = new MallGoodsAdapter();
        // Binds load-more to this RecyclerView so scrolling to the end calls onLoadMoreRequested.
        mallGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mallGoodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mallGoodsAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mallGoodsAdapter);
        this.noDataView = getEmptyView(mRecyclerView);

        // Both the presenter and the adapter must exist before the first getDataByType call,
        // because getData uses the presenter and the response fills the adapter.
        presenter = new MallPresenter(this);

        // Opens on the default sort, which resets to page 1 and makes the first request.
        getDataByType(0);

        initEvent();
    }

    /**
     * The cart, order, calculation and detail callbacks of the shared MallView contract are left
     * empty here, since this screen only calls presenter.getGoodsList.
     */
    @Override
    public void addOrder(PayBean mPayBean) {

    }

    @Override
    public void calculate(CalculateBean calculateBean) {

    }

    @Override
    public void getGoodsList(List<Goods> data) {
        // Stops the refresh spinner whether the response came from pull-to-refresh or from
        // load-more.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        mallGoodsAdapter.setEmptyView(noDataView);
        // pageIndex was set in getData before the request, so it tells whether this response
        // replaces the list or extends it.
        if (pageIndex == 1) {
            mallGoodsAdapter.replaceData(data);
        } else {
            mallGoodsAdapter.addData(data);
        }
        // A full page of 10 means more may follow, so loading stays enabled. For example, 10 items
        // calls loadMoreComplete, while 7 items calls loadMoreEnd and no further page is
        // requested.
        if (!data.isEmpty() && data.size() >= 10) { // 10为一页
            mallGoodsAdapter.loadMoreComplete();
        } else {
            mallGoodsAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean goodsInfo) {

    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> data) {

    }

    @Override
    public void getCartList(List<Cart> data) {

    }

    @Override
    public void onRemoveCart(int position) {

    }

    @Override
    public void onAddCart(HttpParams parameters, int position, int num) {

    }

    @Override
    public void onAddCart() {

    }

    @Override
    public void buyNow(CalculateBean mCalculateBean) {

    }

    @Override
    public void onGetCartSum(CartCountBean response) {

    }

    @Override
    public void onErrorData(String msg) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        // Rolls back a failed load-more so the next attempt asks for the same page again. For
        // example, if page 3 fails, pageIndex returns to 2 and the next load-more requests 3
        // again. A failed page 1 only stops the spinner and shows the message.
        if (pageIndex > 1) {
            pageIndex--;
            mallGoodsAdapter.loadMoreFail();
        }
        showProgressError(msg);
    }

    private void initEvent() {
        // The back arrow behaves like the system back key.
        mImgDefaultReturn.setOnClickListener(view -> onBackPressed());
        //默认排序
        mLlAll.setOnClickListener(this);
        //销量
        mLlSale.setOnClickListener(this);
        //价格
        mLlPrice.setOnClickListener(this);
        //钻石
        mLlDiamond.setOnClickListener(this);
    }

    /**
     * Each case sets orderBy, gives the active tab an up or down arrow, resets the other tabs to
     * plain arrows, and marks only the active tab's text as selected. Every valid type restarts at
     * page 1. An unknown type changes nothing and sends no request.
     */
    public void getDataByType(int type) {
        switch (type) {
            case 0://默认排序
                orderBy = 0;
                // Only the default tab uses this arrow when selected. The other cases give it
                // triangle_moren instead.
                mIvArrow1.setBackgroundResource(R.mipmap.triangle_xia);
                mIvArrow2.setBackgroundResource(R.mipmap.triangle);
                mIvArrow3.setBackgroundResource(R.mipmap.triangle);
                mIvArrow4.setBackgroundResource(R.mipmap.triangle);
                mTvAll.setSelected(true);
                mTvSale.setSelected(false);
                mTvPrice.setSelected(false);
                mTvDiamond.setSelected(false);
                getData(1);
                break;
            case 1://销量升序
                orderBy = 1;
                mIvArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                mIvArrow2.setBackgroundResource(R.mipmap.triangle_top);
                mIvArrow3.setBackgroundResource(R.mipmap.triangle);
                mIvArrow4.setBackgroundResource(R.mipmap.triangle);
                mTvAll.setSelected(false);
                mTvSale.setSelected(true);
                mTvPrice.setSelected(false);
                mTvDiamond.setSelected(false);
                getData(1);
                break;
            case 2://销量降序
                orderBy = 2;
                mIvArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                mIvArrow2.setBackgroundResource(R.mipmap.triangle_bottom);
                mIvArrow3.setBackgroundResource(R.mipmap.triangle);
                mIvArrow4.setBackgroundResource(R.mipmap.triangle);
                mTvAll.setSelected(false);
                mTvSale.setSelected(true);
                mTvPrice.setSelected(false);
                mTvDiamond.setSelected(false);
                getData(1);
                break;
            case 3://价格升序
                orderBy = 3;
                mIvArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                mIvArrow2.setBackgroundResource(R.mipmap.triangle);
                mIvArrow3.setBackgroundResource(R.mipmap.triangle_top);
                mIvArrow4.setBackgroundResource(R.mipmap.triangle);
                mTvAll.setSelected(false);
                mTvSale.setSelected(false);
                mTvPrice.setSelected(true);
                mTvDiamond.setSelected(false);
                getData(1);
                break;
            case 4://价格降序
                orderBy = 4;
                mIvArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                mIvArrow2.setBackgroundResource(R.mipmap.triangle);
                mIvArrow3.setBackgroundResource(R.mipmap.triangle_bottom);
                mIvArrow4.setBackgroundResource(R.mipmap.triangle);
                mTvAll.setSelected(false);
                mTvSale.setSelected(false);
                mTvPrice.setSelected(true);
                mTvDiamond.setSelected(false);
                getData(1);
                break;
            case 5://钻石升序
                orderBy = 5;
                mIvArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                mIvArrow2.setBackgroundResource(R.mipmap.triangle);
                mIvArrow3.setBackgroundResource(R.mipmap.triangle);
                mIvArrow4.setBackgroundResource(R.mipmap.triangle_top);
                mTvAll.setSelected(false);
                mTvSale.setSelected(false);
                mTvPrice.setSelected(false);
                mTvDiamond.setSelected(true);
                getData(1);
                break;
            case 6://钻石降序
                orderBy = 6;
                mIvArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                mIvArrow2.setBackgroundResource(R.mipmap.triangle);
                mIvArrow3.setBackgroundResource(R.mipmap.triangle);
                mIvArrow4.setBackgroundResource(R.mipmap.triangle_bottom);
                mTvAll.setSelected(false);
                mTvSale.setSelected(false);
                mTvPrice.setSelected(false);
                mTvDiamond.setSelected(true);
                getData(1);
                break;
            default:
                break;
        }
    }

    /**
     * Sets pageIndex before building the request so the callbacks see which page is pending.
     */
    public void getData(int page) {
        this.pageIndex = page;
        HttpParams params = new HttpParams();
        params.put("orderBy", orderBy);
        params.put("page", pageIndex);
        // Must stay equal to the page-size check in getGoodsList, otherwise load-more would end
        // too early or never end.
        params.put("num", 10);//每页条数
        params.put("type", "2");//精选商品
        presenter.getGoodsList(params);
    }

    /**
     * Reloads page 1 with the current orderBy, so the chosen sort survives a refresh.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData(pageIndex);
    }

    /**
     * Increments before the request. onErrorData undoes the step if the request fails.
     */
    @Override
    public void onLoadMoreRequested() {//加载更多
        pageIndex = pageIndex + 1;
        getData(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data list, which holds every loaded page in
        // display order.
        Goods item = mallGoodsAdapter.getData().get(position);
        IntentUtils.startGoodsDetailsActivity(mContext, item.getGoods_id());
    }

    /**
     * Tabs toggle: the first tap on a tab sorts ascending, and a second tap on the same tab sorts
     * descending. For example, with orderBy 3, tapping price gives 4. With 4, tapping price gives
     * 3 again, because the check only tests for the ascending code. Coming from another tab (e.g.
     * orderBy 2, tapping price) always starts ascending.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Always resets to the default order, whatever the previous state.
            case R.id.ll_all://综合
                getDataByType(0);
                break;
            case R.id.ll_sale://销量
                if (orderBy == 1) {
                    getDataByType(2);
                } else {
                    getDataByType(1);
                }
                break;
            case R.id.ll_price://价格
                if (orderBy == 3) {
                    getDataByType(4);
                } else {
                    getDataByType(3);
                }
                break;
            case R.id.ll_diamond://钻石
                if (orderBy == 5) {
                    getDataByType(6);
                } else {
                    getDataByType(5);
                }
                break;
        }
    }
}
