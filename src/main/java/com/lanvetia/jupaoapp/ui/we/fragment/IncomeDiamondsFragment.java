/*
 * Shows the diamond-income screen: a header with total, available and today's diamonds plus a
 * market price, above three tabs of IncomeDiamondsItemFragment lists. initView sets up the
 * pull-to-refresh, the app-bar offset listener and the tab pager. setTaskBeans fills the header
 * from a PropertyBean. A pull-to-refresh posts event code 1008 with the current tab index on
 * RxBus, and the tv_cszs button opens TaskActivity when StringUtils.isAuth allows it.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.PropertyBean;
import com.lanvetia.jupaoapp.ui.we.TaskActivity;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.ArrayList;

public class IncomeDiamondsFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tab_layout_diamonds)
    SlidingTabLayout tabLayout;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.viewPager1)
    ViewPager viewPager;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_today_diamond)
    TextView tvTodayDiamond;
    @BindView(R.id.tv_diamond_price)
    TextView tvDiamondPrice;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private String status = "1";
    /**
     * Titles in index order, one for each item fragment added in initViewPager.
     */
    private String[] listTitle = new String[]{"个人收入", "附加收入", "支出记录"};
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private PropertyBean taskBeans = new PropertyBean();

    /**
     * Must run after binding. The amounts are parsed with Double.valueOf and nothing catches the
     * result, so a non-numeric value throws NumberFormatException to the caller, and labels later
     * in the method keep their old text. The market price is shown as given, without formatting.
     */
    public void setTaskBeans(PropertyBean taskBeans) {
        this.taskBeans = taskBeans;

        tvIncome.setText(StringUtils.formatNumber(Double.valueOf(taskBeans.getTotal_diamond())));
        tvDiamondPrice.setText(taskBeans.getMarket_price());
        tvDiamond.setText("可用钻石：" + StringUtils.formatNumber(Double.valueOf(taskBeans.getDiamond())));
        tvTodayDiamond.setText("今日收益：" + StringUtils.formatNumber(Double.valueOf(taskBeans.getToday_diamond())));
    }

    public static IncomeDiamondsFragment getInstance(String status) {
        IncomeDiamondsFragment fragment = new IncomeDiamondsFragment();
        fragment.status = status;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_diamonds;
    }

    @Override
    protected void initView() {
        initFont();
        initViewPager();
    }

    private void initFont() {
        Typeface fontFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/"
                + "ALTERNATEGOTHIC2 BT_1.TTF");
        tvIncome.setTypeface(fontFace);
    }

    private void initViewPager() {
        swipeLayout = mView.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        barLayout.addOnOffsetChangedListener(this);
        // Each child gets a status and type equal to its tab index, 0 to 2, matching the index
        // that onRefresh posts.
        fragments.add(IncomeDiamondsItemFragment.getInstance("0", 0));
        fragments.add(IncomeDiamondsItemFragment.getInstance("1", 1));
        fragments.add(IncomeDiamondsItemFragment.getInstance("2", 2));
        tabLayout.setViewPager(viewPager, listTitle, getActivity(), fragments);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Refresh is allowed only at offset 0, meaning the app bar is fully expanded; any negative
        // offset disables it.
        if (i >= 0) {
            swipeLayout.setEnabled(true);
        } else {
            swipeLayout.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once. Code 1008 differs from 1007, so a cash list's initEvent,
        // which checks for 1007, ignores this event.
        swipeLayout.setRefreshing(false);
        // Ask the item fragment of the current tab to reload
        RxBus.getDefault().post(new MessageEvent<>(1008, tabLayout.getCurrentTab()));
    }


    @OnClick(R.id.tv_cszs)
    public void onClick() {
        // Opens TaskActivity only when isAuth returns true; otherwise this click does nothing
        // here.
        if (StringUtils.isAuth(getActivity())){
            startActivity(TaskActivity.class,null);
        }
    }
}
