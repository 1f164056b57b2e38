/*
 * Builds the mall tab: a collapsing header with a banner carousel, a single image ad and a cart
 * badge, above a tabbed pager holding one MallShopFragment per goods category. initView creates
 * MallPresenter and AdPresenter and asks for the categories, the cart count and two ad slots.
 * Replies come back through the MallView and AdView callbacks, which build the pager, fill the
 * banner, show or hide the ad image and set the badge. Pull-to-refresh reloads the ads and posts
 * the selected tab over RxBus, event 1003 updates the badge, and the slot "2" ads are carried
 * across recreation in the state Bundle.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.studyou.library.view.BannerLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.StatedFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.entity.SinglePageBean;
import com.lanvetia.jupaoapp.ui.main.fragment.MallShopFragment;
import com.lanvetia.jupaoapp.ui.mall.CartActivity;
import com.lanvetia.jupaoapp.ui.mall.SearchActivity;
import com.lanvetia.jupaoapp.ui.mall.presenter.AdPresenter;
import com.lanvetia.jupaoapp.ui.mall.presenter.MallPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.AdView;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MallFragment extends StatedFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, MallView.View, AdView.View {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private MallPresenter presenter;
    private AdPresenter adPresenter;
    /**
     * Replaced in initViewPager and read by index in getPageTitle, so it must stay the same length
     * as fragments.
     */
    private String[] listTitle = new String[]{};
    private MyPagerAdapter mAdapter;
    private List<GoodsCategoryBean> categoryBean;
    /**
     * Read directly by MyPagerAdapter, and cleared and refilled each time the categories load.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.ad_image)
    ImageView adImage;
    /**
     * Ads for slot "2", kept for onSaveState; null until that slot's reply arrives.
     */
    private List<AdBean> adBeanList=null;


    public static MallFragment getInstance() {
        return new MallFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    /**
     * The presenters are created first because initData and getAdData call them right away;
     * initBanner sizes the banner before any ad image arrives.
     */
    @Override
    protected void initView() {
        presenter = new MallPresenter(this);
        adPresenter = new AdPresenter(this);
        initData();
        initBanner();
        getAdData();
    }

    /**
     * These are two independent requests, and each reply reaches getAdList tagged with its slot
     * id, in whatever order they finish.
     */
    private void getAdData() {
        adPresenter.getAdList("1");
        adPresenter.getAdList("2");
    }

    private void initData() {
        swipeLayout = mView.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        // Lets onOffsetChanged turn pull-to-refresh off whenever the header is partly collapsed.
        barLayout.addOnOffsetChangedListener(this);
        presenter.getGoodsCategory();
        getCartCount();
    }

    private void initBanner() {
        List<String> imgs = new ArrayList<>();
        ViewGroup.LayoutParams layoutParams = llBanner.getLayoutParams();
        // Sizes the banner container from the screen width: with displayWidth 1080 it becomes 993
        // by 464, since the casts drop the fractions of 993.6 and 464.4.
        layoutParams.width = (int) (displayWidth * 0.92);
        layoutParams.height = (int) (displayWidth * 0.43);
        // Starts with an empty list, so the carousel shows no images until slot "1" loads.
        banner.setFilletViewUrls(imgs, swipeLayout);
    }

    /**
     * Each call rebuilds the pages from scratch. For categories A and B it adds two
     * MallShopFragments, giving each its cat_id as a string and the indices 0 and 1, with tab
     * titles taken from getName.
     */
    private void initViewPager(List<GoodsCategoryBean> list) {
        categoryBean = list;
        fragments.clear();
        List<String> listTitle = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            fragments.add(MallShopFragment.getInstance(list.get(i).getCat_id() + "", i));
            listTitle.add(list.get(i).getName());
        }
        this.listTitle = listTitle.toArray(new String[listTitle.size()]);
        // A fresh adapter is set on every load, and the tab strip is attached after it because the
        // strip reads its titles from the pager's adapter.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor("#333333")
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values as it collapses, so an offset
     * of -120 disables refresh and a return to 0 enables it again.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset >= 0) {
            swipeLayout.setEnabled(true);
        } else {
            swipeLayout.setEnabled(false);
        }
    }

    /**
     * The spinner is stopped at once rather than after the ads return. Event 1001 carries the
     * index of the selected tab to whatever subscribes to it.
     */
    @Override
    public void onRefresh() {
        getAdData();
        swipeLayout.setRefreshing(false);
        RxBus.getDefault().post(new MessageEvent<Integer>(1001, tabLayout.getCurrentTab()));
    }

    @Override
    public void onErrorData(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getAdList(List<AdBean> adBeanList,String position_id) {
        // Ids other than "1" and "2" are ignored.
        switch (position_id) {
            case "1":
                // Slot "1" feeds the carousel with each ad's ad_code as an image address. The
                // click handler indexes the same list the images were built from, so positions
                // line up.
                List<String> imgs = new ArrayList<>();
                for (int i = 0; i < adBeanList.size(); i++) {
                    imgs.add(adBeanList.get(i).getAd_code());
                }
                banner.setFilletViewUrls(imgs, swipeLayout);
                banner.setOnBannerItemClickListener(position -> IntentUtils.startAdActivity(mContext,adBeanList.get(position).getMedia_type(),adBeanList.get(position).getAd_link()));
                break;
            case "2":
                // Slot "2" shows only the first ad, so three ads show the first and ignore the
                // other two; an empty list hides the image.
                this.adBeanList=adBeanList;
                if (adBeanList.size()>0){
                    adImage.setVisibility(View.VISIBLE);
                    ImageUtil.loadErrorImageView(getActivity(),adBeanList.get(0).getAd_code(),adImage);
                    adImage.setOnClickListener(v -> IntentUtils.startAdActivity(AppApplication.getInstance(),adBeanList.get(0).getMedia_type(),adBeanList.get(0).getAd_link()));
                }else {
                    adImage.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Pages come from the prebuilt fragments list rather than being created on demand. The
     * behaviour flag keeps the older setUserVisibleHint calls for child fragments.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * The MallView contract requires these callbacks. This screen acts only on the categories and
     * the cart sum, so they do nothing here.
     */
    @Override
    public void getSinglePage(SinglePageBean data) {

    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> categoryBeans) {
        initViewPager(categoryBeans);
    }

    @Override
    public void getGoodsList(List<Goods> goodsList) {

    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean data) {

    }

    @Override
    public void addOrder(PayBean data) {

    }

    @Override
    public void onAddCart(HttpParams params,int position,int num) {

    }

    @Override
    public void onAddCart() {

    }

    @Override
    public void getCartList(List<Cart> carts) {

    }

    /**
     * The badge shows for counts above zero, so a count of 3 shows "3"; zero or less hides it.
     */
    @Override
    public void onGetCartSum(CartCountBean data) {
        if (data.getCount()>0){
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(""+data.getCount());
        }else {
            tvCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemoveCart(int cartId) {

    }

    /**
     * Its result arrives through onGetCartSum.
     */
    private void getCartCount() {
        presenter.getCartSum();
    }

    @Override
    public void calculate(CalculateBean calculateBean) {

    }

    @Override
    public void buyNow(CalculateBean calculateBean) {

    }

    /**
     * The null check covers the fragment being destroyed before initView has created the
     * presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelTag();
        }
    }


    /**
     * Only ll_find has a field; f_cart is bound for clicks alone.
     */
    @OnClick({R.id.ll_find, R.id.f_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.f_cart:
                startActivity(CartActivity.class, null);
                break;
            case R.id.ll_find:
                startActivity(SearchActivity.class, null);
                break;
        }
    }

    /**
     * Event 1003 does the same job as onGetCartSum but from a bus message. Its data is cast to
     * int, so it must hold an Integer. Other codes are ignored.
     */
    @Override
    public void initEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventCode()) {
            case 1003:
                if ((int) messageEvent.getData() > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText("" + (int) messageEvent.getData());
                } else {
                    tvCount.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Runs only when there is a saved Bundle, and repeats the slot "2" display using the restored
     * list. Here the image loader gets the application context.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            adBeanList = (List<AdBean>) savedInstanceState.getSerializable("adBeanList");
            // The list is saved as null when the ads had not loaded yet
            if (adBeanList != null && adBeanList.size() > 0) {
                adImage.setVisibility(View.VISIBLE);
                ImageUtil.loadErrorImageView(AppApplication.getInstance(), adBeanList.get(0).getAd_code(), adImage);
                adImage.setOnClickListener(v -> IntentUtils.startAdActivity(AppApplication.getInstance(), adBeanList.get(0).getMedia_type(), adBeanList.get(0).getAd_link()));
            } else {
                adImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the slot "2" ads are saved here; the banner list and the categories are not.
     */
    @Override
    public void onSaveState(Bundle outState) {
        outState.putSerializable("adBeanList",(Serializable)adBeanList);
    }
}
