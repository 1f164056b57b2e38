/*
 * Shows one category's goods in a two-column grid, with pull-to-refresh, paged load-more and four
 * sort tabs. A sort tab click goes through getDataByType, which sets orderBy, updates the arrow
 * icons and tab selection, and requests page 1 via getData. getData sends the category, sort, page
 * and page size to MallPresenter. The presenter answers through getGoodsList or onErrorData, and
 * both read the shared pageIndex to decide whether to replace the list, append to it or roll a
 * page back. The first request is made from initView, after the adapter exists.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * Of the MallView callbacks, only getGoodsList and onErrorData do any work here; the category,
 * details, cart and order callbacks are left empty.
 */
public class GoodsListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MallView.View, SwipeRefreshLayout.OnRefreshListener {


    //声明控件
    @BindView(R.id.search_finsh)
    ImageView searchFinsh;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.ll_diamond)
    LinearLayout llDiamond;
    @BindView(R.id.ll_swipe)
    LinearLayout llSwipe;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R.id.iv_arrow3)
    ImageView ivArrow3;
    @BindView(R.id.iv_arrow4)
    ImageView ivArrow4;
    //刷新数据
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MallGoodsAdapter mallGoodsAdapter;
    /**
     * Attached as the adapter's empty view only when a response arrives, so the empty state is not
     * shown before the first load finishes.
     */
    private LinearLayout noDataView;
    private MallPresenter presenter;

    // 分类
    private int cat_id;


    /**
     * Ascending and descending share a tab: clicking a tab whose ascending value is current
     * switches to its descending value, and any other click selects the ascending one.
     */
    private int orderBy;//0综合排序 1销量排序 2销量倒序 3价格排序 4 价格倒序 5 绿米排序 6绿米倒序
    /**
     * 1-based page last requested. Both response callbacks rely on it to know whether the reply is
     * a first page or a load-more.
     */
    private int pageIndex = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        swipeLayout.setOnRefreshListener(this);
        //设置刷新时动画的颜色
        swipeLayout.setColorSchemeColors(0xff1bb55d);
        //设置列表view
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        //设置数据
        mallGoodsAdapter = new MallGoodsAdapter();
        //开启预加载
        mallGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mallGoodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mallGoodsAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mallGoodsAdapter);
        noDataView = getEmptyView(mRecyclerView);
        // Runs last because it fires the first request, whose reply needs the adapter and empty
        // view already in place.
        initData();
    }

    private void initData() {
        // The intent must carry extras or this call has nothing to read from. A bundle without
        // "cat_id" yields 0.
        cat_id = getIntent().getExtras().getInt("cat_id");
        presenter = new MallPresenter(this);
        // Starts in default sort order and also sets the matching tab and arrow state.
        getDataByType(0);
    }

    /**
     * Stores p before sending, so the callback can tell a refresh from a load-more. The page size
     * 10 must stay equal to the 10 in the end-of-list check in getGoodsList.
     */
    public void getData(int p) {
        pageIndex = p;
        HttpParams httpParams = new HttpParams();
        httpParams.put("cat_id", cat_id);
        httpParams.put("orderBy", orderBy);
        httpParams.put("page", pageIndex);
        httpParams.put("num", 10);
        presenter.getGoodsList(httpParams);
    }

    @OnClick({R.id.ll_search, R.id.search_finsh, R.id.ll_all, R.id.ll_sale, R.id.ll_price, R.id.ll_diamond})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(SearchActivity.class, null);
                break;
            case R.id.search_finsh:
                finish();
                break;
            case R.id.ll_all:
                getDataByType(0);
                break;
            case R.id.ll_sale:
                // For example, with orderBy 1 a second click on sales gives 2, and a third click
                // gives 1 again because 2 is not 1.
                if (orderBy == 1) {
                    getDataByType(2);
                } else {
                    getDataByType(1);
                }
                break;
            case R.id.ll_price:
                if (orderBy == 3) {
                    getDataByType(4);
                } else {
                    getDataByType(3);
                }
                break;
            case R.id.ll_diamond:
                if (orderBy == 5) {
                    getDataByType(6);
                } else {
                    getDataByType(5);
                }
                break;
        }
    }

    /**
     * Each case sets orderBy, points only its own tab's arrow up or down, resets the other arrows,
     * marks one tab selected and reloads from page 1. The sort tabs pass only 0 to 6; any other
     * value does nothing.
     */
    public void getDataByType(int type) {
        switch (type) {
            case 0:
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
            case 1:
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
            case 2:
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
            case 3:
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
            case 4:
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
            case 5:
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
            case 6:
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
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<Goods> goodsList = mallGoodsAdapter.getData();
        // Opens details by the tapped item's goods id, looked up in the adapter's current data.
        IntentUtils.startGoodsDetailsActivity(mContext, goodsList.get(position).getGoods_id());
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: with pageIndex 2 this requests page 3 and leaves pageIndex at 3 until a
        // reply or an error.
        getData(++pageIndex);
    }


    @Override
    public void onErrorData(String msg) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // Undoes the load-more increment, so a failed page 3 returns pageIndex to 2 and the next
        // load-more asks for 3 again. A failed first page only stops the refresh spinner and shows
        // the error.
        if (pageIndex > 1) {
            pageIndex--;
            mallGoodsAdapter.loadMoreFail();
        }
        showProgressError(msg);
    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> list) {

    }

    @Override
    public void getGoodsList(List<Goods> list) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        mallGoodsAdapter.setEmptyView(noDataView);
        // Page 1 replaces the whole list, for example after a sort change or a refresh; later
        // pages append.
        if (pageIndex == 1) {
            mallGoodsAdapter.replaceData(list);
        } else {
            mallGoodsAdapter.addData(list);
        }
        // A page shorter than the requested 10 is taken as the last one, so a category of exactly
        // 20 items still needs a third, empty request to end paging. The true argument hides the
        // load-more footer.
        if (list.isEmpty() || list.size() < 10) {
            mallGoodsAdapter.loadMoreEnd(true);
        } else {
            mallGoodsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Keeps the current category and sort order and reloads only the first page.
        pageIndex = 1;
        getData(pageIndex);
    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean bean) {

    }

    @Override
    public void onGetCartSum(CartCountBean bean) {

    }

    @Override
    public void onAddCart() {

    }

    @Override
    public void onRemoveCart(int position) {

    }

    @Override
    public void onAddCart(HttpParams httpParams, final int position, int num) {
    }

    @Override
    public void getCartList(List<Cart> cartList) {

    }

    @Override
    public void calculate(CalculateBean bean) {

    }

    @Override
    public void addOrder(PayBean bean) {

    }

    @Override
    public void buyNow(CalculateBean calculateBean) {

    }
}
