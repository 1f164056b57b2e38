/*
 * Builds the mall home tab. When the view is set up it wires a search bar, a cart badge, a banner
 * carousel, a five-column menu grid, a three-column rebate grid and a free-purchase entry. It then
 * fires four independent OkGo GET requests whose callbacks fill those widgets, and places a
 * featured-goods child fragment. Every request falls back to a cached response when the network
 * call fails, and pull-to-refresh repeats the whole load. The cart badge is also updated from bus
 * event 1003.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.studyou.library.view.BannerLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.MallMenuAdapter;
import com.lanvetia.jupaoapp.adapter.MallRebateRecommendAdapter;
import com.lanvetia.jupaoapp.app.StatedFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.freepurchase.FreePurchaseActivity;
import com.lanvetia.jupaoapp.ui.mall.CartActivity;
import com.lanvetia.jupaoapp.ui.mall.CategoryActivity;
import com.lanvetia.jupaoapp.ui.mall.MoreCategoryActivity;
import com.lanvetia.jupaoapp.ui.mall.SearchActivity;
import com.lanvetia.jupaoapp.ui.mall.fragment.RecommendGoodsFragment;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @Description 新商城 - 首页
 */

public class NewMallFragment extends StatedFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeLayout;

    private LinearLayout llSearch;
    private FrameLayout flCart;
    private TextView tvCartCount;
    private BannerLayout banner;
    private RecyclerView rvMenu;
    private RecyclerView rvRebateRecommend;
    private ImageView ivFreePurchase;

    private final String[] MENU_TITLE = {"升级礼包", "钻石惠购", "腕表首饰", "鞋靴箱包", "数码家电", "个护美妆", "生活用品", "家清厨卫", "扶农助农", "更多分类"};
    private final int[] MENU_ICON = {R.mipmap.mall_menu_1, R.mipmap.mall_menu_2, R.mipmap.mall_menu_3, R.mipmap.mall_menu_4, R.mipmap.mall_menu_5,
            R.mipmap.mall_menu_6, R.mipmap.mall_menu_7, R.mipmap.mall_menu_8, R.mipmap.mall_menu_9, R.mipmap.mall_menu_10};

    private MallMenuAdapter menuAdapter;
    private MallRebateRecommendAdapter rebateRecommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_new;
    }

    @Override
    protected void initView() {
        swipeLayout = mView.findViewById(R.id.swipeLayout);
        llSearch = mView.findViewById(R.id.ll_search);
        flCart = mView.findViewById(R.id.fl_cart);
        tvCartCount = mView.findViewById(R.id.tv_cart_count);
        banner = mView.findViewById(R.id.banner);
        rvMenu = mView.findViewById(R.id.rv_menu);
        rvRebateRecommend = mView.findViewById(R.id.rv_rebate_recommend);
        ivFreePurchase = mView.findViewById(R.id.iv_free_purchase);

        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);

        // Five cells per row, so the menu wraps into rows of five whatever number of entries the
        // server returns.
        rvMenu.setLayoutManager(new GridLayoutManager(mContext, 5));
        menuAdapter = new MallMenuAdapter();
        rvMenu.setAdapter(menuAdapter);

        rvRebateRecommend.setLayoutManager(new GridLayoutManager(mContext, 3));
        rebateRecommendAdapter = new MallRebateRecommendAdapter();
        rvRebateRecommend.setAdapter(rebateRecommendAdapter);
        // The spacing is given as 10 dp and converted to pixels for the current screen density
        // before it reaches the decoration.
        rvRebateRecommend.addItemDecoration(new GridSpaceItemDecoration(3, 0, AutoSizeUtils.dp2px(mContext, 10)));

        // The listeners are attached after both adapters exist, because initEvent dereferences
        // them. They are also attached before loading starts, so items are clickable as soon as
        // they appear.
        initEvent();
        loadData();
    }

    private void initEvent() {
        // A menu link of exactly "0_0" opens the full category list. Any other link must hold an
        // underscore, e.g. "12_34" splits into "12" and "34", which become the first two
        // CategoryActivity arguments. The entry's name is passed alongside them.
        menuAdapter.setOnItemClickListener((adapter, view, i) -> {
            AdBean bean = menuAdapter.getItem(i);
            String ad_link = bean.getAd_link();
            if ("0_0".equals(ad_link)) {
                startActivity(new Intent(mContext, MoreCategoryActivity.class));
            } else {
                String[] ss = ad_link.split("_");
                startActivity(CategoryActivity.actionToActivity(mContext, ss[0], ss[1], bean.getAd_name()));
            }
        });
        // Rebate items are cast to Goods, so this adapter's data must only hold Goods objects.
        rebateRecommendAdapter.setOnItemClickListener((adapter, view, i) -> IntentUtils.startGoodsDetailsActivity(mContext, ((Goods) rebateRecommendAdapter.getData().get(i)).getGoods_id()));
        llSearch.setOnClickListener(view -> startActivity(SearchActivity.class, null));
        flCart.setOnClickListener(view -> startActivity(CartActivity.class, null));
        ivFreePurchase.setOnClickListener(view -> startActivity(FreePurchaseActivity.class, null));
    }

    /**
     * All four requests start at once and their callbacks may finish in any order. Only the rebate
     * request turns the refresh spinner off.
     */
    private void loadData() {
        getCartSum();
        loadBanner();
        loadTopMenu();
        loadRebateRecommend();

        // replace rather than add, so each refresh swaps in a new featured-goods fragment instead
        // of stacking another one in fl_featured.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_featured, RecommendGoodsFragment.getInstance(RecommendGoodsFragment.TYPE_FEATURED)).commit();
    }

    /**
     * 获取购物车数量
     */
    private void getCartSum() {
        // In OkGo, cacheTime -1 keeps the cached copy from expiring. REQUEST_FAILED_READ_CACHE
        // tries the network first and reads the cache only if that fails. This callback has no
        // onCacheSuccess override, so a cached count is never shown. tag(this) groups the request
        // under this fragment for OkGo.
        OkGo.<LjbResponse<CartCountBean>>get("https://api.mall.example/api/Cart/getCartSum").tag(this).cacheTime(-1L).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<CartCountBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<CartCountBean>> response) {
                        CartCountBean data = response.body().getData();
                        // A positive count shows the badge with the number, e.g. 3 becomes "3".
                        // Zero or less hides it completely.
                        if (data.getCount() > 0) {
                            tvCartCount.setVisibility(View.VISIBLE);
                            tvCartCount.setText(data.getCount() + "");
                        } else {
                            tvCartCount.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<CartCountBean>> response) {
                        // Errors fall through to JsonCallback's default handling, so the badge
                        // keeps whatever it showed before.
                        super.onError(response);
                    }
                });
    }

    /**
     * 加载banner
     */
    private void loadBanner() {
        // cat_id 1 selects the banner's ads. Fresh and cached responses both go through
        // refreshBanner.
        OkGo.<LjbResponse<List<AdBean>>>get("https://api.mall.example/api/Ads/getAdList").tag(this).cacheTime(-1L).params("cat_id", 1)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<AdBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        refreshBanner(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<AdBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        super.onCacheSuccess(response);
                        refreshBanner(response.body().getData());
                    }
                });
    }

    /**
     * 刷新banner
     */
    private void refreshBanner(List<AdBean> list) {
        // URLs are collected in list order, so a banner position maps straight back to the same
        // index in list. The click listener relies on that when it reads media type and link.
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            urls.add(list.get(i).getAd_code());
        }
        banner.setFilletViewUrls(urls, swipeLayout);
        // The default image is set after the URLs on every refresh, since refreshBanner runs again
        // on each load.
        banner.setDefaultImage(R.drawable.moren_pic);
        banner.setOnBannerItemClickListener(position ->
                IntentUtils.startAdActivity(mContext, list.get(position).getMedia_type(), list.get(position).getAd_link()));
    }

    /**
     * 加载顶部菜单
     */
    private void loadTopMenu() {
        // cat_id 9 selects the menu entries. Their ad_link values drive the split logic in the
        // menu click listener.
        OkGo.<LjbResponse<List<AdBean>>>get("https://api.mall.example/api/Ads/getAdList").tag(this).cacheTime(-1L).params("cat_id", 9)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<AdBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        menuAdapter.setNewData(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<AdBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<AdBean>>> response) {
                        // Unlike the banner callback, the cached path here does not call the
                        // superclass method first. It goes straight to the adapter.
                        menuAdapter.setNewData(response.body().getData());
                    }
                });
    }

    /**
     * 加载返利好货 置顶3个商品
     */
    private void loadRebateRecommend() {
        // Asks for page 1 with num 3 and type 3. Three goods fill exactly one row of the
        // three-column rebate grid.
        OkGo.<LjbResponse<List<Goods>>>get("https://api.mall.example/api/Goods/getGoodsList").tag(this).params("page", 1)
                .params("num", 3).params("type", 3).cacheTime(-1L)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<Goods>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<Goods>>> response) {
                        rebateRecommendAdapter.setNewData(response.body().getData());
                        // The spinner is cleared here on success, on the cached path and on error.
                        // A refresh can therefore stop spinning before the banner or menu
                        // responses arrive.
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<Goods>>> response) {
                        rebateRecommendAdapter.setNewData(response.body().getData());
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<Goods>>> response) {
                        // On failure the grid data is reset with null, and the spinner still stops
                        // so a failed refresh does not spin forever.
                        rebateRecommendAdapter.setNewData(null);
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        // Pads the layout below the status bar and tints the bar green, close to the refresh
        // indicator's colour.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor("#11a45a").init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // A pull reruns every request and swaps in a new featured-goods fragment.
        loadData();
    }

    /**
     * Bus events reach this overload. Code 1003 must carry an int cart count, which gets the same
     * show or hide rule as getCartSum. Other codes are ignored.
     */
    @Override
    public void initEvent(MessageEvent messageEvent) {
        // 1003: cart count changed
        if (messageEvent.getEventCode() == 1003) {
            if ((int) messageEvent.getData() > 0) {
                tvCartCount.setVisibility(View.VISIBLE);
                tvCartCount.setText(((int) messageEvent.getData()) + "");
            } else {
                tvCartCount.setVisibility(View.GONE);
            }
        }
    }
}
