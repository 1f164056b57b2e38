/*
 * Shows the shop tab as a two-level category browser with an ad banner, a cart badge and a chosen
 * city. The presenter's category result arrives in getGoodsCategory, which selects the first
 * category and fills the sub-category grid and banner from it. Taps on the left list go through
 * selectFirstCategory, which redoes that work for the tapped entry. The city comes from saved
 * preferences, from device location or from the city picker, and each path writes cityId. Swipe
 * refresh repeats the same two presenter requests that initData sends.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.Manifest;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.studyou.library.view.BannerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.ShopCategoryAdapter;
import com.lanvetia.jupaoapp.adapter.base.ChildrenCategoryAdapter;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.StatedFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.ChildrenCategory;
import com.lanvetia.jupaoapp.entity.GoodsCategory;
import com.lanvetia.jupaoapp.ui.mall.CartActivity;
import com.lanvetia.jupaoapp.ui.mall.GoodsListActivity;
import com.lanvetia.jupaoapp.ui.mall.SearchActivity;
import com.lanvetia.jupaoapp.ui.mall.presenter.ShopPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.ShopView;
import com.lanvetia.jupaoapp.utils.DensityUtil;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.LocationUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the presenter's results through the ShopView.View callbacks and handles pull-to-refresh
 * gestures itself.
 */
public class ShopMallFragment extends StatedFragment implements ShopView.View,SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.f_cart)
    FrameLayout fCart;
    @BindView(R.id.re_layout)
    RelativeLayout reLayout;
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.rv_sub)
    RecyclerView rvSub;
    private ShopCategoryAdapter shopCategoryAdapter;

    /**
     * Replaced wholesale by each category result; the choose flag on its entries drives which row
     * is highlighted.
     */
    private List<GoodsCategory> goodsCategorys = new ArrayList<>();//全部分类
    /**
     * Points at the selected category's children list and may be null when that category has none.
     */
    private List<ChildrenCategory> childrenCategorys = new ArrayList<>();//二级分类
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private ChildrenCategoryAdapter childrenAdapter;

    private ShopPresenter presenter;
    private RxPermissions rxPermissions;
    private DBManager dbManager;

    /**
     * Stays empty until a saved city is restored, a located city matches the database or the user
     * picks one.
     */
    private String cityId = "";
    /**
     * Reset to 1 whenever the city changes, on each of those paths.
     */
    private int pageIndex = 1;//页码
    /**
     * Kept index-aligned with bannerUrls: entry i supplies bannerUrls[i] and is looked up by
     * position when banner item i is tapped.
     */
    private List<AdBean> bannerList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * The presenter and both adapters are created before initData, because initData sends the
     * requests whose callbacks fill those adapters.
     */
    @Override
    protected void initView() {
        //设置刷新圆圈的颜色
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        // Multiplying by gray darkens the cart icon's colors.
        ivCart.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        presenter = new ShopPresenter(this);
        rvRoot.setLayoutManager(new LinearLayoutManager(mContext));
        shopCategoryAdapter = new ShopCategoryAdapter(R.layout.item_goods_category, goodsCategorys);
        shopCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFirstCategory(position);
            }
        });
        rvRoot.setAdapter(shopCategoryAdapter);

        // Sub-categories are laid out three per row.
        rvSub.setLayoutManager(new GridLayoutManager(mContext, 3));
        childrenAdapter = new ChildrenCategoryAdapter(R.layout.item_children_category, childrenCategorys);
        rvSub.setAdapter(childrenAdapter);
        childrenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the cat_id of the tapped sub-category to the goods list screen.
                bundle.putInt("cat_id", childrenAdapter.getData().get(position).getCat_id());
                startActivity(GoodsListActivity.class, bundle);
            }
        });
        // Starts with the still-empty URL list; real ads arrive once a category is selected.
        banner.setFilletViewUrls(bannerUrls, swipeLayout);
        banner.setDefaultImage(R.drawable.moren_pic);
        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Depends on bannerList being in the same order as the URLs the banner shows.
                IntentUtils.startAdActivity(mContext, bannerList.get(position).getMedia_type(), bannerList.get(position).getAd_link());
            }
        });
        initData();
        //绑定数据后设置banner的高度
        ViewGroup.LayoutParams linearParams =banner.getLayoutParams();
        // Height is the width left after 134dp, scaled by 100/240. For example, width 1080px at
        // density 3 gives (1080-402)*100/240 = 67800/240 = 282px after integer division.
        // Multiplying before dividing keeps that precision.
        linearParams.height = (DensityUtil.getWidth(mContext)-DensityUtil.dip2px(mContext,134.0F))*100/240;
        banner.setLayoutParams(linearParams);
    }

    /**
     * Highlights only the row at position and clears every other flag, then swaps the grid
     * contents and rebuilds the banner from that category's ads. Position must be a valid index
     * into goodsCategorys.
     */
    private void selectFirstCategory(int position) {
        for(int i=0;i<goodsCategorys.size();i++){
            if(i==position){
                goodsCategorys.get(i).setChoose(true);
            }else{
                goodsCategorys.get(i).setChoose(false);
            }
        }
        shopCategoryAdapter.notifyDataSetChanged();

        List<ChildrenCategory> children = goodsCategorys.get(position).getChildren();
        childrenCategorys = children;
        // With null children the grid is emptied.
        if (children != null) {
            childrenAdapter.replaceData(childrenCategorys);
        } else {
            childrenAdapter.replaceData(new ArrayList<ChildrenCategory>());
        }
        //设置广告
        bannerUrls.clear();
        List<AdBean> ad = goodsCategorys.get(position).getAd();
        // Assigned even when null, so bannerList always follows the current category.
        bannerList = ad;
        if (ad != null&&!ad.isEmpty()) {
            for (int i = 0; i < ad.size(); i++) {
                bannerUrls.add(ad.get(i).getAd_code());
            }
        }
        // With no ads, the whole banner container is hidden instead of showing an empty banner.
        if (bannerUrls != null && !bannerUrls.isEmpty()) {
            llBanner.setVisibility(View.VISIBLE);
            banner.setFilletViewUrls(bannerUrls, swipeLayout);
        } else {
            llBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Both network requests are sent first. The city is then restored from preferences, or looked
     * up by location only when no "cityid" has been saved yet.
     */
    private void initData() {
        presenter.getGoodsCategory();
        presenter.getCartSum();

        // These must exist before getAddress runs, because its callbacks use both.
        rxPermissions = new RxPermissions(this);
        dbManager = new DBManager(mContext);
        //获取定位
        if(TextUtils.isEmpty(SharePreUtil.getStringData(mContext,"cityid",""))){
            getAddress();
        }else{
            tvCity.setText(SharePreUtil.getStringData(mContext,"city",""));
            cityId = SharePreUtil.getStringData(mContext,"cityid","");
        }
    }

    /**
     * Auto-play runs only between onStart and onStop. The null check covers a banner that is not
     * bound.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Asks for coarse location and, if it is granted, starts a location lookup. The reported city
     * name is searched in the city database and the first match wins. Its name and code are saved
     * under "city" and "cityid", which initData reads on later launches. With no match, only the
     * failure text is shown and cityId is left as it was.
     */
    private void getAddress() {
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        LocationUtils locationUtils = new LocationUtils(AppApplication.getInstance());
                        locationUtils.startAMap();
                        locationUtils.setiListener((province, city, district) -> {
                            List<City> cityList = dbManager.searchCity(city);
                            if(cityList.size()>0){
                                tvCity.setText(cityList.get(0).getName());
                                cityId = cityList.get(0).getCode();
                                SharePreUtil.saveStringData(mContext,"city",cityList.get(0).getName());
                                SharePreUtil.saveStringData(mContext,"cityid",cityList.get(0).getCode());
                                pageIndex = 1;
                            }else{
                                tvCity.setText("定位失败");
                            }
                        });
                    } else {
                        ToastUtils.showShort("权限被拒绝");
                    }
                });
    }
    @Override
    public void onGetCartSum(CartCountBean bean) {
        // The badge appears only for a positive count; zero or a negative count hides it.
        if(bean.getCount()>0){
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(bean.getCount()+"");
        }else{
            tvCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventCode()) {
            case 1003:
                //购物车刷新
                int sumNum= (int) messageEvent.getData();
                if(sumNum>0){
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(sumNum+"");
                }else{
                    tvCount.setVisibility(View.GONE);
                }
                break;
            case 10015:
                selectFirstCategory(0);
                break;
            default:
                break;
        }
    }

    /**
     * Reached from the click listeners that the binding class installs on these three views.
     */
    @OnClick({R.id.ll_city, R.id.ll_find, R.id.f_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                // No located or hot cities are preset, so the picker starts with just its own
                // list.
                CityPicker.from(getActivity())
                        .enableAnimation(true)
                        .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                        .setLocatedCity(null)
                        .setHotCities(null)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                tvCity.setText(data.getName());
                                cityId = data.getCode();
                                SharePreUtil.saveStringData(mContext,"city",data.getName());
                                SharePreUtil.saveStringData(mContext,"cityid",data.getCode());
                                pageIndex = 1;
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(mContext, "取消选择", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLocate() {
                                //定位完成之后更新数据
                                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                LocationUtils locationUtils = new LocationUtils(AppApplication.getInstance());
                                                locationUtils.startAMap();
                                                locationUtils.setiListener((province, city, district) -> {
                                                    List<City> cityList = dbManager.searchCity(city);
                                                    if(cityList.size()>0){
                                                        cityId = cityList.get(0).getCode();
                                                        CityPicker.from(getActivity())
                                                        .locateComplete(new LocatedCity(city, province,cityId), LocateState.SUCCESS);
                                                    }else{
                                                        CityPicker.from(getActivity())
                                                                .locateComplete(new LocatedCity("定位失败", province,cityId), LocateState.FAILURE);
                                                    }
                                                });
                                            } else {
                                                ToastUtils.showShort("权限被拒绝");
                                            }
                                        });
                            }
                        })
                        .show();
                break;

            case R.id.ll_find:
                startActivity(SearchActivity.class, null);
                break;
            case R.id.f_cart:
                startActivity(CartActivity.class, null);
                break;
        }
    }

    @Override
    public void onErrorData(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getGoodsCategory(List<GoodsCategory> bean) {
        if(swipeLayout!=null){
            swipeLayout.setRefreshing(false);
        }
        if(bean==null||bean.isEmpty()){
            return;
        }
        goodsCategorys = bean;
        GoodsCategory goodsCategory = bean.get(0);
        if(goodsCategory==null){
            return;
        }
        goodsCategory.setChoose(true);
        shopCategoryAdapter.replaceData(bean);

        List<ChildrenCategory> children = goodsCategory.getChildren();
        childrenCategorys = children;
        if (children != null) {
            childrenAdapter.replaceData(childrenCategorys);
        } else {
            childrenAdapter.replaceData(new ArrayList<ChildrenCategory>());
        }
        //设置广告
        bannerUrls.clear();
        List<AdBean> ad = goodsCategory.getAd();
        bannerList = ad;
        if (ad != null&&!ad.isEmpty()) {
            for (int i = 0; i < ad.size(); i++) {
                bannerUrls.add(ad.get(i).getAd_code());
            }
        }
        if (bannerUrls != null && !bannerUrls.isEmpty()) {
            llBanner.setVisibility(View.VISIBLE);
            banner.setFilletViewUrls(bannerUrls, swipeLayout);
        } else {
            llBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onRefresh() {
        presenter.getGoodsCategory();
        presenter.getCartSum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initView never ran.
        if(presenter!=null){
            presenter.cancelTag();
        }
    }
}
