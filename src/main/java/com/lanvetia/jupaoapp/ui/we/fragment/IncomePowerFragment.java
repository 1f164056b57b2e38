/*
 * Hosts a header with the power total above a single tab that holds an IncomePowerItemFragment of
 * type 0. A pull refresh is only possible while the app bar is fully expanded. It posts event 1009
 * with the current tab index, and the item fragment compares that index with its type to decide
 * whether to reload. setTaskBeans fills the header from outside, and tapping the task link opens
 * TaskActivity.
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

import java.util.ArrayList;

public class IncomePowerFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.tab_layout_diamonds)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager2)
    ViewPager viewPager;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private String status = "1";
    private String[] listTitle = new String[]{"动力值记录"};
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private PropertyBean taskBeans = new PropertyBean();

    /**
     * Needs the view bound, since tvIncome is dereferenced; e.g. power 120 and sub_power 30 show
     * "120+30".
     */
    public void setTaskBeans(PropertyBean taskBeans) {
        this.taskBeans = taskBeans;
        tvIncome.setText(taskBeans.getPower()+ "+" +taskBeans.getSub_power());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_power;
    }

    public static IncomePowerFragment getInstance(String status) {
        IncomePowerFragment newsCategoryItemFragment = new IncomePowerFragment();
        // Status is kept only in the field, not in fragment arguments.
        newsCategoryItemFragment.status = status;
        return newsCategoryItemFragment;
    }


    @Override
    protected void initView() {
        initFont();
        initViewPager();
    }

    private void initFont() {
        Typeface mtypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/ALTERNATEGOTHIC2 BT_1.TTF");
        tvIncome.setTypeface(mtypeface);
    }

    private void initViewPager() {
        // Looks the view up again by id, which replaces the bound reference with the same view.
        swipeLayout = mView.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        barLayout.addOnOffsetChangedListener(this);
        // The item's type 0 equals its tab index, and onRefresh posts that index.
        fragments.add(IncomePowerItemFragment.getInstance("0", 0));
        tabLayout.setViewPager(viewPager, listTitle, getActivity(), fragments);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means the app bar is fully expanded, and any negative offset means it is partly
        // collapsed; refresh is disabled in that state.
        if(verticalOffset >= 0){
            swipeLayout.setEnabled(true);
        }else {
            swipeLayout.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; the reload itself runs in the item fragment, which shows its
        // own loading view.
        swipeLayout.setRefreshing(false);
        int currentTab = tabLayout.getCurrentTab();
        RxBus.getDefault().post(new MessageEvent<>(1009, currentTab));
    }

    @OnClick(R.id.tv_rw)
    public void onClick() {
        startActivity(TaskActivity.class, null);
    }
}
