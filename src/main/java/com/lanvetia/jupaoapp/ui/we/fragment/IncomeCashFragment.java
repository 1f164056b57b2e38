/*
 * Shows the cash-income screen: a header with the balance, accumulated earnings and today's
 * earnings, above three tabs that each hold an IncomeCashItemFragment list. initView sets up the
 * pull-to-refresh, the app-bar offset listener and the tab pager. setTaskBeans is called from
 * outside with a PropertyBean and writes its amounts into the header; the stored bean also
 * supplies the balance handed to WithdrawActivity. A pull-to-refresh posts event code 1007 with
 * the current tab index on RxBus, and the item fragment whose type equals that index reloads its
 * first page.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.lanvetia.jupaoapp.ui.we.WithdrawActivity;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.ArrayList;

public class IncomeCashFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    public String status = "1";
    /**
     * Tab titles matched by index to the three item fragments added in initViewPager, so their
     * order and count must stay in step with that list.
     */
    private String[] listTitle = new String[]{"全部", "分红获取", "收益提现"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    /**
     * Starts as an empty PropertyBean so onClick has an object to read even before setTaskBeans
     * has run.
     */
    private PropertyBean taskBeans = new PropertyBean();

    /**
     * Must be called only after the views are bound, since it writes straight into tvIncome,
     * tvCommission and tvTodayMoney. The bean is stored first, so the withdraw button uses it even
     * when parsing fails. Each amount goes through Double.valueOf, and a non-numeric string raises
     * NumberFormatException, which is caught and printed.
     */
    public void setTaskBeans(PropertyBean taskBeans) {
        this.taskBeans = taskBeans;
        try {
            tvIncome.setText(StringUtils.formatFloatNumber(Double.valueOf(taskBeans.getUser_money())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Both labels share one try, so if the commission fails to parse, today's amount is not
        // updated either.
        try {
            tvCommission.setText("累计收益：" + StringUtils.formatFloatNumber(Double.valueOf(taskBeans.getCommission())));
            tvTodayMoney.setText("今日收益：" + StringUtils.formatFloatNumber(Double.valueOf(taskBeans.getToday_money())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets status directly on the new instance; no arguments Bundle is used here.
     */
    public static IncomeCashFragment getInstance(String status) {
        IncomeCashFragment fragment = new IncomeCashFragment();
        fragment.status = status;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_cash;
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
        // Colour of the refresh spinner.
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        barLayout.addOnOffsetChangedListener(this);
        // Each child gets a status and type equal to its tab index, 0 to 2; initEvent compares
        // that type with the tab index posted by onRefresh.
        fragments.add(IncomeCashItemFragment.getInstance("0", 0));
        fragments.add(IncomeCashItemFragment.getInstance("1", 1));
        fragments.add(IncomeCashItemFragment.getInstance("2", 2));
        tabLayout.setViewPager(viewPager, listTitle, getActivity(), fragments);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i >= 0) {
            swipeLayout.setEnabled(true);
        } else {
            swipeLayout.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; the reload runs in the child fragment, which shows its own
        // loading view.
        swipeLayout.setRefreshing(false);
        // Ask the item fragment of the current tab to reload
        RxBus.getDefault().post(new MessageEvent<>(1007, tabLayout.getCurrentTab()));
    }


    /**
     * Passes the current user_money string unparsed under the key "price".
     */
    @OnClick(R.id.tv_withdraw)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("price",taskBeans.getUser_money());
        startActivity(WithdrawActivity.class, bundle);
    }
}
