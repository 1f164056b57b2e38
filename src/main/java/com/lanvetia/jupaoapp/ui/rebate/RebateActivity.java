/*
 * Shows a paged list of goods that can be sorted by four header columns: "all", sales, price and
 * diamonds. Each tap on a header goes through getDataByType, which sets the sort code and header
 * visuals and then asks getData for page 1. getData sends the request through MallPresenter, and
 * the result comes back through getGoodsList or onErrorData. The fields orderBy and pageIndex are
 * shared by the sort handlers, load-more, pull-to-refresh and those two callbacks. The remaining
 * MallView callbacks here have empty bodies.
 */
package com.lanvetia.jupaoapp.ui.rebate;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.RebateAdapter;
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
import com.lanvetia.jupaoapp.widget.SpacesItemDecoration;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 超级返利界面
 */
public class RebateActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, MallView.View, SwipeRefreshLayout.OnRefreshListener {

    private ImageView imgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private LinearLayout llSwipe;
    private LinearLayout llAll;
    private TextView tvAll;
    private ImageView ivArrow1;
    private LinearLayout llSale;
    private TextView tvSale;
    private ImageView ivArrow2;
    private LinearLayout llPrice;
    private TextView tvPrice;
    private ImageView ivArrow3;
    private LinearLayout llDiamond;
    private TextView tvDiamond;
    private ImageView ivArrow4;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeLayout;
    private RebateAdapter mAdapter;
    private LinearLayout noDataView;
    private MallPresenter presenter;
    /**
     * Page most recently requested, starting at 1. Load-more increments it before sending;
     * onErrorData steps it back when a later page fails, and getGoodsList reads it to decide
     * between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Sort code sent as "orderBy", from 0 to 6: 0 for "all", then the pairs 1/2, 3/4 and 5/6 for
     * the three sortable columns; it starts at 0.
     */
    private int orderBy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rebate;
    }

    @Override
    protected void initView() {
        imgDefaultReturn = (ImageView) findViewById(R.id.img_default_return);
        mTxtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        tvAll = (TextView) findViewById(R.id.tv_all);
        ivArrow1 = (ImageView) findViewById(R.id.iv_arrow1);
        llSale = (LinearLayout) findViewById(R.id.ll_sale);
        tvSale = (TextView) findViewById(R.id.tv_sale);
        ivArrow2 = (ImageView) findViewById(R.id.iv_arrow2);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        ivArrow3 = (ImageView) findViewById(R.id.iv_arrow3);
        llDiamond = (LinearLayout) findViewById(R.id.ll_diamond);
        tvDiamond = (TextView) findViewById(R.id.tv_diamond);
        ivArrow4 = (ImageView) findViewById(R.id.iv_arrow4);
        llSwipe = (LinearLayout) findViewById(R.id.ll_swipe);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTxtDefaultTitle.setText("超级返利");
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RebateAdapter();
        // Load-more is tied to this RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The empty view is only fetched here; it is attached in getGoodsList after the first
        // response arrives.
        noDataView = getEmptyView(recyclerView);
        recyclerView.addItemDecoration(new SpacesItemDecoration(AutoSizeUtils.dp2px(mContext, 17f)));
        // initData must run after every view above is found, because getDataByType(0) sets arrow
        // images and selected states before requesting page 1; the presenter is created inside
        // initData before that first request.
        initData();
        initEvent();
    }

    private void initEvent() {
        imgDefaultReturn.setOnClickListener(view -> onBackPressed());
        llAll.setOnClickListener(view -> getDataByType(0));
        // Tapping a column that already holds its first code switches to the second code, and any
        // other state gives the first code. For example, sales goes 0 → 1 on the first tap, 1 → 2
        // on the second and 2 → 1 on the third.
        llSale.setOnClickListener(view -> {
            if (orderBy == 1) {
                getDataByType(2);
            } else {
                getDataByType(1);
            }
        });
        llPrice.setOnClickListener(view -> {
            if (orderBy == 3) {
                getDataByType(4);
            } else {
                getDataByType(3);
            }
        });
        llDiamond.setOnClickListener(view -> {
            if (orderBy == 5) {
                getDataByType(6);
            } else {
                getDataByType(5);
            }
        });
    }

    private void initData() {
        presenter = new MallPresenter(this);
        getDataByType(0);
    }

    /**
     * Stores the page before sending, so the callbacks know whether this response is page 1 or a
     * later page. The "num" of 10 must match the size check in getGoodsList that detects the last
     * page.
     */
    public void getData(int page) {
        pageIndex = page;
        HttpParams params = new HttpParams();
        params.put("orderBy", orderBy);
        params.put("page", page);
        params.put("num", 10);
        params.put("type", 3);
        presenter.getGoodsList(params);
    }

    /**
     * Every valid code resets to page 1, marks only the chosen column's text as selected, and
     * gives only that column a directional arrow. Any code outside 0–6 changes nothing and sends
     * no request.
     */
    public void getDataByType(int type) {
        switch (type) {
            // The "all" column uses triangle_xia when active; in the other cases it shows
            // triangle_moren and the inactive columns show triangle.
            case 0: // 全部 默认
                orderBy = 0;
                ivArrow1.setBackgroundResource(R.mipmap.triangle_xia);
                ivArrow2.setBackgroundResource(R.mipmap.triangle);
                ivArrow3.setBackgroundResource(R.mipmap.triangle);
                ivArrow4.setBackgroundResource(R.mipmap.triangle);
                tvAll.setSelected(true);
                tvSale.setSelected(false);
                tvPrice.setSelected(false);
                tvDiamond.setSelected(false);
                getData(1);
                break;
            case 1: // 销量
                orderBy = 1;
                ivArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                ivArrow2.setBackgroundResource(R.mipmap.triangle_top);
                ivArrow3.setBackgroundResource(R.mipmap.triangle);
                ivArrow4.setBackgroundResource(R.mipmap.triangle);
                tvAll.setSelected(false);
                tvSale.setSelected(true);
                tvPrice.setSelected(false);
                tvDiamond.setSelected(false);
                getData(1);
                break;
            case 2: // 销量
                orderBy = 2;
                ivArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                ivArrow2.setBackgroundResource(R.mipmap.triangle_bottom);
                ivArrow3.setBackgroundResource(R.mipmap.triangle);
                ivArrow4.setBackgroundResource(R.mipmap.triangle);
                tvAll.setSelected(false);
                tvSale.setSelected(true);
                tvPrice.setSelected(false);
                tvDiamond.setSelected(false);
                getData(1);
                break;
            case 3: // 价格
                orderBy = 3;
                ivArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                ivArrow2.setBackgroundResource(R.mipmap.triangle);
                ivArrow3.setBackgroundResource(R.mipmap.triangle_top);
                ivArrow4.setBackgroundResource(R.mipmap.triangle);
                tvAll.setSelected(false);
                tvSale.setSelected(false);
                tvPrice.setSelected(true);
                tvDiamond.setSelected(false);
                getData(1);
                break;
            case 4: // 价格
                orderBy = 4;
                ivArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                ivArrow2.setBackgroundResource(R.mipmap.triangle);
                ivArrow3.setBackgroundResource(R.mipmap.triangle_bottom);
                ivArrow4.setBackgroundResource(R.mipmap.triangle);
                tvAll.setSelected(false);
                tvSale.setSelected(false);
                tvPrice.setSelected(true);
                tvDiamond.setSelected(false);
                getData(1);
                break;
            case 5: // 钻石
                orderBy = 5;
                ivArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                ivArrow2.setBackgroundResource(R.mipmap.triangle);
                ivArrow3.setBackgroundResource(R.mipmap.triangle);
                ivArrow4.setBackgroundResource(R.mipmap.triangle_top);
                tvAll.setSelected(false);
                tvSale.setSelected(false);
                tvPrice.setSelected(false);
                tvDiamond.setSelected(true);
                getData(1);
                break;
            case 6: // 钻石
                orderBy = 6;
                ivArrow1.setBackgroundResource(R.mipmap.triangle_moren);
                ivArrow2.setBackgroundResource(R.mipmap.triangle);
                ivArrow3.setBackgroundResource(R.mipmap.triangle);
                ivArrow4.setBackgroundResource(R.mipmap.triangle_bottom);
                tvAll.setSelected(false);
                tvSale.setSelected(false);
                tvPrice.setSelected(false);
                tvDiamond.setSelected(true);
                getData(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's current data, which holds every page loaded so far.
        IntentUtils.startGoodsDetailsActivity(mContext, mAdapter.getData().get(position).getGoods_id());
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment makes the new page number both stored and sent; after page 1 has loaded,
        // this requests page 2.
        getData(++pageIndex);
    }

    @Override
    public void onRemoveCart(int position) {

    }

    @Override
    public void onAddCart(HttpParams requestParams, int position, int num) {

    }

    @Override
    public void onErrorData(String msg) {
        // Both callbacks stop the refresh spinner whether the request was a refresh or not.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Only a failed later page is rolled back. If page 3 fails, pageIndex returns to 2 and the
        // next load-more asks for page 3 again. A failed page 1 leaves the list as it was, with no
        // rollback.
        if (pageIndex > 1) {
            pageIndex--;
            mAdapter.loadMoreFail();
        }
        showProgressError(msg);
    }

    @Override
    public void getCartList(List<Cart> carts) {

    }

    @Override
    public void onAddCart() {

    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> goodsCategory) {

    }

    @Override
    public void getGoodsList(List<Goods> goods) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Setting the empty view here means it can show only after a response, so the list is not
        // shown as empty while the first request is still pending.
        mAdapter.setEmptyView(noDataView);
        // Page 1, whether from a sort change, refresh or first load, replaces the whole list;
        // later pages append.
        if (pageIndex == 1) {
            mAdapter.replaceData(goods);
        } else {
            mAdapter.addData(goods);
        }
        // Fewer than the 10 requested items marks the last page, so load-more stops; the true
        // argument hides the end footer. A page of exactly 10 keeps load-more open, and if the
        // next page then comes back empty, it ends there.
        if (goods.isEmpty() || goods.size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetCartSum(CartCountBean cartCount) {

    }

    @Override
    public void calculate(CalculateBean calculateBean) {

    }

    @Override
    public void buyNow(CalculateBean calculateBean) {

    }

    @Override
    public void addOrder(PayBean payBean) {

    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean goodsDetails) {

    }

    @Override
    public void onRefresh() {
        // Refresh keeps the current sort code and only restarts at page 1.
        pageIndex = 1;
        getData(1);
    }
}
