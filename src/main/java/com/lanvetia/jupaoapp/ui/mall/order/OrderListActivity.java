/*
 * Shows the user's orders as five tabs, each an OrderListFragment for one status value, switched
 * by a SlidingTabLayout over a ViewPager. initView reads the starting tab from the intent's "type"
 * extra and selects it after initViewPager has built the tabs. The return view finishes the
 * activity.
 */
package com.lanvetia.jupaoapp.ui.mall.order;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.ui.mall.order.fragment.OrderListFragment;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tran_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Titles pair with fragments by index, so this array and the list built in initViewPager must
     * keep the same length and order.
     */
    private String[] listTitle = new String[]{"全部", "待付款", "待发货", "待收货", "已完成"};
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        // The default of 0 picks the first tab, and the value is used as a tab index. For example,
        // 2 selects the third tab, whose fragment queries status "2".
        int type = getIntent().getIntExtra("type", 0);
        txtDefaultTitle.setText("订单列表");
        initViewPager();
        tabLayout.setCurrentTab(type);
    }

    private void initViewPager() {
        fragments.add(OrderListFragment.getInstance("0"));
        fragments.add(OrderListFragment.getInstance("1"));
        fragments.add(OrderListFragment.getInstance("2"));
        fragments.add(OrderListFragment.getInstance("3"));
        // The fifth tab sends status "9" rather than "4", so a tab's index and its status value
        // are not always equal.
        fragments.add(OrderListFragment.getInstance("9"));
        tabLayout.setViewPager(viewPager, listTitle, this, fragments);
    }

    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }
}
