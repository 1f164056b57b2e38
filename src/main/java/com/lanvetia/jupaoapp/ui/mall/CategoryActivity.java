/*
 * Shows the goods of one category. It first posts the parent category id to fetch the child
 * categories and banner ads, then builds one tab per child and the banner, and only after that
 * asks MallPresenter for the first page of goods. The presenter answers through getGoodsList or
 * onErrorData. The tabs, the sort header and load-more all share three fields: catId (which
 * category to list), orderBy (sort mode) and pageIndex (current page). Each of them ends up in
 * getData.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.studyou.library.view.BannerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.MallGoodsAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.ChildrenCategory;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategory;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.presenter.MallPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类详情
 */
public class CategoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MallView.View, SwipeRefreshLayout.OnRefreshListener {
    private ImageView imgDefaultReturn;
    private TextView txtDefaultTitle;
    private TabLayout tabLayout;

    private BannerLayout banner;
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
    private RecyclerView mRecyclerView;
    private View mLayoutLoading;
    private View mLayoutError;
    private View mLlContent;
    /**
     * Each sort button owns a pair of codes. The first tap sends the odd code and a repeat tap
     * flips to the even one, so sale goes 1, 2, 1, and so on. The value is sent as the "orderBy"
     * request parameter.
     */
    private int orderBy;//0综合 1、2销量 3、4价格 5、6钻石
    private MallPresenter presenter;
    private MallGoodsAdapter mallGoodsAdapter;
    private LinearLayout noDataView;
    /**
     * One-based page of the latest goods request. It is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Parent category id from the intent. It is posted to fetch category info and becomes catId
     * when there are no child tabs.
     */
    private String parentId;
    private String title;
    /**
     * Id of the child tab to preselect, compared as a string with each child's cat_id. It must be
     * non-null whenever the response has children, because equals is called on it.
     */
    private String childId;
    /**
     * Filled from the category response's children; it drives tab creation and whether the tab
     * strip is shown.
     */
    private List<ChildrenCategory> childrenCategoryList = new ArrayList<>();
    /**
     * Category id sent with every goods request. It is taken from the selected tab's tag, or from
     * parentId when there are no tabs.
     */
    private String catId;
    private CardView cvBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        imgDefaultReturn = (ImageView) findViewById(R.id.img_default_return);
        txtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        banner = (BannerLayout) findViewById(R.id.banner);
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
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutLoading = findViewById(R.id.layout_loading);
        mLayoutError = findViewById(R.id.layout_error);
        mLlContent = findViewById(R.id.ll_content);
        cvBanner = (CardView) findViewById(R.id.cv_banner);

        // These extras are set by actionToActivity.
        parentId = getIntent().getStringExtra("parentId");
        childId = getIntent().getStringExtra("childId");
        title = getIntent().getStringExtra("title");
        txtDefaultTitle.setText(title);
        // The request is only started here. Its success path calls getDataByType, which needs
        // presenter, and presenter is created further down in this method.
        loadCategoryInfo();

        // Goods are shown as a two-column grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mallGoodsAdapter = new MallGoodsAdapter();
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the user
        // scrolls near the end of the list.
        mallGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mallGoodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mallGoodsAdapter.setOnItemClickListener(this);

        mRecyclerView.setAdapter(mallGoodsAdapter);

        // The empty view is kept here and only attached to the adapter when results arrive in
        // getGoodsList.
        noDataView = getEmptyView(mRecyclerView);

        presenter = new MallPresenter(this);

        initEvent();
    }

    /**
     * Shows the loading layer and hides any earlier error before posting the parent id. The
     * request is tagged with this activity so OkGo can cancel it by tag.
     */
    private void loadCategoryInfo() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        OkGo.<LjbResponse<GoodsCategory>>post("https://api.mall.example/api/Goods/getCategoryInfo")
                .tag(this)
                .params("cat_id",parentId)
                .execute(new JsonCallback<LjbResponse<GoodsCategory>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<GoodsCategory>> response) {
                        // data is used without a null check. children is guarded, but getAd() goes
                        // straight to refreshBanner, which calls size() on it, so the response
                        // must carry an ad list.
                        GoodsCategory data = response.body().getData();
                        if (data.getChildren() != null)
                            childrenCategoryList.addAll(data.getChildren());
                        // Tabs must be built first because that sets catId, which getDataByType(0)
                        // sends in the first goods request.
                        refreshChildCategory();
                        refreshBanner(data.getAd());
                        // Resets sorting to the default mode and requests page 1 for the chosen
                        // category.
                        getDataByType(0);
                        mLlContent.setVisibility(View.VISIBLE);
                        mLayoutLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Response<LjbResponse<GoodsCategory>> response) {
                        super.onError(response);
                        ToastUtils.showShort(StringUtils.isContainChinese(response.getException().getMessage()));
                        // The error layer is tappable (see initEvent), so the user can retry the
                        // whole category load.
                        mLayoutError.setVisibility(View.VISIBLE);
                        mLayoutLoading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Adds one tab per child. Each tab's tag holds the child's cat_id as a string, and the tab
     * whose id matches childId is selected. TabLayout selects the first added tab on its own, so a
     * tab is selected whenever children exist. For example, with children 12 and 15 and childId
     * "15", the second tab is selected and catId becomes "15". With no children, getTabAt returns
     * null and catId falls back to parentId.
     */
    private void refreshChildCategory() {
        for (ChildrenCategory childrenCategory : childrenCategoryList) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.item_category_tab);
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
            tvTitle.setText(childrenCategory.getName());
            tab.setTag(""+childrenCategory.getCat_id());
            tabLayout.addTab(tab);
            if (childId.equals(""+childrenCategory.getCat_id())){
                tabLayout.selectTab(tab);
            }
        }
        TabLayout.Tab selectTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if(selectTab!=null)
            catId = (String) selectTab.getTag();
        else{
            catId = parentId;
        }
        // The listener is added after the tabs are added and the initial one is selected, so
        // building the tabs does not trigger onRefresh. The first goods request comes from
        // loadCategoryInfo instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Marks the custom title view as selected so it can use its selected-state
                // styling. catId is then switched and page 1 is reloaded with the current orderBy.
                tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);
                catId= (String) tab.getTag();
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The tab strip is hidden when the category has no children.
        if (childrenCategoryList.size()>0){
            tabLayout.setVisibility(View.VISIBLE);
        }
        else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each ad's ad_code is used as a banner image URL, in list order. The click handler indexes ad
     * by the same position to open the ad with its media type and link.
     */
    private void refreshBanner(List<AdBean> ad) {
        List<String> urls = new ArrayList<>();
        for (int i = 0;i<ad.size();i++){
            urls.add(ad.get(i).getAd_code());
        }
        banner.setFilletViewUrls(urls, null);
        banner.setDefaultImage(R.drawable.moren_pic);
        banner.setOnBannerItemClickListener(position -> IntentUtils.startAdActivity(mContext,ad.get(position).getMedia_type(),ad.get(position).getAd_link()));

        // The banner card is hidden when there are no ads.
        if (ad.size()>0){
            cvBanner.setVisibility(View.VISIBLE);
        }
        else {
            cvBanner.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        imgDefaultReturn.setOnClickListener(view -> onBackPressed());
        mLayoutError.setOnClickListener(view-> loadCategoryInfo());
        // The "all" button always resets to mode 0, with no toggle.
        llAll.setOnClickListener(v -> {
            getDataByType(0);
        });
        llSale.setOnClickListener(v -> {
            // The first tap on sale sends 1. Tapping again while orderBy is 1 sends 2, and tapping
            // while it is 2 goes back to 1. The price (3/4) and diamond (5/6) buttons below work
            // the same way.
            if (orderBy == 1) {
                getDataByType(2);
            } else {
                getDataByType(1);
            }
        });
        llPrice.setOnClickListener(v -> {
            if (orderBy == 3) {
                getDataByType(4);
            } else {
                getDataByType(3);
            }
        });
        llDiamond.setOnClickListener(v -> {
            if (orderBy == 5) {
                getDataByType(6);
            } else {
                getDataByType(5);
            }
        });
    }

    /**
     * Stores the mode and updates the header: the active column's arrow shows top for the odd code
     * and bottom for the even one, and only the active label is selected. Every case then reloads
     * from page 1. Values outside 0 to 6 match no case and do nothing.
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
    public void getGoodsInfo(GoodsDetailsBean goodsDetailsBean) {

    }

    /**
     * Records the page so getGoodsList and onErrorData know whether it was the first page. It asks
     * for 10 goods per page, and getGoodsList relies on that count to decide whether more pages
     * may exist.
     */
    public void getData(int pageIndex) {
        this.pageIndex = pageIndex;
        HttpParams params = new HttpParams();
        params.put("cat_id", catId);
        params.put("orderBy", orderBy);
        params.put("page", pageIndex);
        params.put("num", 10);
        presenter.getGoodsList(params);
    }

    /**
     * 商品点击进入商品详情
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list, so the tapped goods_id opens its
        // detail page.
        IntentUtils.startGoodsDetailsActivity(mContext, mallGoodsAdapter.getData().get(position).getGoods_id());
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment stores the new page before the request. For example, pageIndex 1
        // becomes 2 and page 2 is requested.
        getData(++pageIndex);
    }

    @Override
    public void onErrorData(String msg) {
        // A failed load-more rolls the page back so the next scroll retries the same page. For
        // example, a failed page 3 leaves pageIndex at 2, and the next scroll asks for 3 again. A
        // page-1 failure only shows the error.
        if (pageIndex > 1) {
            pageIndex--;
            mallGoodsAdapter.loadMoreFail();
        }
        showProgressError(msg);
    }

    @Override
    public void getGoodsList(List<Goods> result) {
        mallGoodsAdapter.setEmptyView(noDataView);
        mallGoodsAdapter.setEmptyView(noDataView);
        // Page 1 replaces the list, as after a tab or sort change, while later pages are appended.
        if (pageIndex == 1) {
            mallGoodsAdapter.replaceData(result);
        } else {
            mallGoodsAdapter.addData(result);
        }
        // A full page of 10 means more pages may exist, so load-more stays on. Fewer items,
        // including none, end paging. Passing true to loadMoreEnd hides the end-of-list footer.
        if (!result.isEmpty() && result.size() >= 10) {
            mallGoodsAdapter.loadMoreComplete();
        } else {
            mallGoodsAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh() {
        // Called when a tab is selected. It reloads page 1 for the current catId and orderBy.
        pageIndex = 1;
        getData(pageIndex);
    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> data) {

    }

    @Override
    public void addOrder(PayBean data) {

    }

    @Override
    public void calculate(CalculateBean data) {

    }

    @Override
    public void buyNow(CalculateBean data) {

    }

    @Override
    public void onGetCartSum(CartCountBean goodsCount) {

    }

    @Override
    public void getCartList(List<Cart> cartList) {

    }

    @Override
    public void onRemoveCart(int catId) {

    }

    @Override
    public void onAddCart(HttpParams params, int position, int num) {

    }

    @Override
    public void onAddCart() {

    }

    /**
     * Builds the intent this screen reads. catId is stored as "parentId", and childId chooses
     * which child tab starts selected.
     */
    public static Intent actionToActivity(Context mContext, String catId,String childId,String title) {
        Intent intent = new Intent(mContext, CategoryActivity.class);
        intent.putExtra("parentId", catId);
        intent.putExtra("childId", childId);
        intent.putExtra("title", title);
        return intent;
    }
}
