/*
 * Shows a market screen. It has a line chart of prices for one of three selectable periods, a
 * trade-volume label that refreshes on its own, two paged item lists, and buttons that open order
 * and publishing screens. User actions go to onClick or onRefresh, which ask TransactionPresenter
 * for data. The presenter answers through the TransactionView.View callbacks, which fill the chart
 * and the label. A Handler loop keeps the volume label fresh: one message triggers a request, and
 * each reply schedules the next message 30 seconds later. The latest chart data is saved with the
 * fragment state and redrawn on restore.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.StatedFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.MarketTradeBean;
import com.lanvetia.jupaoapp.entity.TradeBean;
import com.lanvetia.jupaoapp.ui.main.fragment.TransactionItemFragment;
import com.lanvetia.jupaoapp.ui.main.presenter.TransactionPresenter;
import com.lanvetia.jupaoapp.ui.main.view.TransactionView;
import com.lanvetia.jupaoapp.ui.mall.PublishActivity;
import com.lanvetia.jupaoapp.ui.order.PurchaseOrderActivity;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.lanvetia.jupaoapp.widget.LineChartView;

import java.util.ArrayList;
import java.util.List;

public class TransactionFragment extends StatedFragment implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener,
        TransactionView.View {
    @BindView(R.id.tran_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.viewPagerTran)
    ViewPager viewPager;
    @BindView(R.id.lcv)
    LineChartView mLineChartView;
    /**
     * Tab titles, matched by index to the entries in fragments. Both must have the same length, or
     * getPageTitle goes out of bounds.
     */
    private String[] listTitle = {"我要卖钻", "我要买钻"};
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.ll_release)
    LinearLayout llRelease;
    @BindView(R.id.tv_today_trading_volume)
    TextView tvTodayTradingVolume;
    @BindView(R.id.tag_kline_1) View TagKLine1;
    @BindView(R.id.tag_kline_2) View TagKLine2;
    @BindView(R.id.tag_kline_3) View TagKLine3;

    private TransactionPresenter presenter;
    /**
     * Last chart data received, whatever the period. This is what onSaveState writes out.
     */
    private MarketTradeBean marketTradeBean = null;
    /**
     * Set only from a day-trade reply. While it is null, the release button does nothing.
     */
    private MarketTradeBean dayMarketTradeBean = null;
    /**
     * Selected chart period: 0, 1 or 2. It starts at -1 so that selectKLineType(0) in initView is
     * not skipped as a repeat.
     */
    private int klineType = -1;


    private final int MSG_REFRESH_TODAY_TRADING_VOLUME = 1;
    /**
     * Runs the volume poll. Later sends are preceded by removeMessages, so normally only one poll
     * is pending, and onDestroy removes it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_REFRESH_TODAY_TRADING_VOLUME) {
                presenter.getTodayTradingVolume();
            }
        }
    };

    @Override
    protected void initView() {
        // The presenter must exist before selectKLineType and the first queued poll use it.
        presenter = new TransactionPresenter(this);
        initLineChartViewdata();
        initViewPager();
        // Selects the first period and loads its chart data, which works because klineType starts
        // at -1.
        selectKLineType(0);
    }

    private void initLineChartViewdata() {
        mLineChartView.setShowSeries(false);// 是否显示右上角系列信息
        mLineChartView.setTextColor(Color.parseColor("#ffffff"));
        mLineChartView.setSericeTextColor(Color.parseColor("#1DC36D"));
        mLineChartView.setShowMaxMin(false);
        mLineChartView.setCanDrag(true);// 是否可以拖动
        mLineChartView.setShowSeriesTip(false);// 是否显示提示框
        mLineChartView.setCanOnTouch(true);// 是否可以点击
    }

    private void initViewPager() {
        swipeLayout = mView.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        barLayout.addOnOffsetChangedListener(this);

        // The first page's fragment is created with "2" and the second with "1", in the same order
        // as listTitle.
        fragments.add(TransactionItemFragment.getInstance("2",0));
        fragments.add(TransactionItemFragment.getInstance("1",1));
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // Starts the volume poll at once. Later polls are scheduled by refreshTodayTradingVolume.
        mHandler.sendEmptyMessage(MSG_REFRESH_TODAY_TRADING_VOLUME);
    }

    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor("#1DC36D")
                .init();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing, so
        // pull-to-refresh works only at the top. At -40, for example, swiping is disabled and the
        // drag scrolls the bar instead.
        if (verticalOffset >= 0) {
            swipeLayout.setEnabled(true);
        } else {
            swipeLayout.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the chart for the current period with the same argument selectKLineType uses.
        // With klineType -1, no chart request is made.
        switch(klineType) {
            case 0:
                presenter.marketTrade(5);
                break;
            case 1:
                presenter.marketTrade(7);
                break;
            case 2:
                presenter.marketTrade(30);
                break;
            default:
                break;
        }
        // Restarts the volume poll immediately and drops any delayed poll, so two do not run.
        mHandler.removeMessages(MSG_REFRESH_TODAY_TRADING_VOLUME);
        mHandler.sendEmptyMessage(MSG_REFRESH_TODAY_TRADING_VOLUME);
        // Event 1011 carries the index of the visible tab, 0 or 1.
        RxBus.getDefault().post(new MessageEvent<>(1011, tabLayout.getCurrentTab()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction;
    }

    @Override
    public void initEvent(MessageEvent message) {

    }

    @Override
    public void onErrorData(String error) {
        // The null check lets an error arrive late, after the views were unbound, without
        // crashing.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        ToastUtils.showShort(error);
    }

    @Override
    public void acceptTrade() {

    }

    @Override
    public void publishTrade() {
        dismissProgressDialog();
        final BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
        dialog.setText(R.id.tv_title, "需求已发布");
        dialog.getView(R.id.tv_sub).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Sends event 1011 for both tab indexes, 0 and 1, where onRefresh sends only the current
        // one.
        RxBus.getDefault().post(new MessageEvent<>(1011, 0));
        RxBus.getDefault().post(new MessageEvent<>(1011, 1));
    }

    @Override
    public void getTradeList(List<TradeBean> t) {

    }

    @Override
    public void marketTrade(MarketTradeBean marketTradeBean, boolean isDayTrade) {
        // Stops the pull-to-refresh spinner whether the reply came from a swipe or from a period
        // change.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        this.marketTradeBean = marketTradeBean;
        // Only a day-trade reply replaces the bean handed to PublishActivity. Other periods leave
        // it as it was.
        if(isDayTrade == true) {
            dayMarketTradeBean = marketTradeBean;
        }

        List<MarketTradeBean.ListBean> list = marketTradeBean.getList();
        // An empty list leaves the chart's previous data in place; only invalidate runs.
        if (list.size() > 0) {
            List<List<Float>> series = new ArrayList<>();
            List<Float> sz = new ArrayList<>();
            List<String> xlist = new ArrayList<>();
            // Builds one series, with x labels from each entry's date and y values from its price.
            // Prices are parsed with Float.valueOf, which throws NumberFormatException on a
            // non-numeric price. For example, entries (d1,"2.5") and (d2,"3") give xlist [d1,d2]
            // and series [[2.5,3.0]].
            for (int i = 0; i < list.size(); i++) {
                xlist.add(list.get(i).getDate());
                sz.add(Float.valueOf(list.get(i).getPrice()));
            }

            series.add(sz);
            // One color per series, and there is a single series.
            int[] color = {Color.parseColor("#ffffff")};
            mLineChartView.initData(color, series, xlist);
            // The last entry is taken as the most recent price and stored in shared preferences.
            SharePreUtil.saveStringData(mContext, "today_diamond_price", list.get(list.size() - 1).getPrice());
        }

        mLineChartView.invalidate();
    }

    @Override
    public void refreshTodayTradingVolume(String volume) {
        tvTodayTradingVolume.setText("今日交易量: "+volume+" 枚");
        mHandler.removeMessages(MSG_REFRESH_TODAY_TRADING_VOLUME);
        // Schedules the next poll 30 seconds later. Removing first keeps a reply to a manual
        // refresh from leaving two polls queued.
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TODAY_TRADING_VOLUME, 30000);
    }

    @OnClick({R.id.tv_gz, R.id.ll_release, R.id.ll_purchase_order, R.id.ll_selling_order,
            R.id.ll_kline_1, R.id.ll_kline_2, R.id.ll_kline_3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_kline_1:
                selectKLineType(0);
                break;
            case R.id.ll_kline_2:
                selectKLineType(1);
                break;
            case R.id.ll_kline_3:
                selectKLineType(2);
                break;
            case R.id.ll_purchase_order://求购订单
                // The order screens open only when StringUtils.isAuth returns true. The type
                // value, 2 here and 1 for selling orders, is the only difference between the two
                // cases.
                if(StringUtils.isAuth(getActivity())) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", 2);
                    startActivity(PurchaseOrderActivity.class, bundle1);
                }
                break;
            case R.id.tv_gz://规则
                IntentUtils.startSinglePageActivity(mContext, "5", "交易规则");
                break;
            case R.id.ll_release://我要发布
                // Publishing needs StringUtils.isPassword to pass and a day-trade bean to have
                // arrived; otherwise the tap does nothing.
                if(StringUtils.isPassword(getActivity())) {
                    if(dayMarketTradeBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("marketTradeBean", dayMarketTradeBean);
                        startActivity(PublishActivity.class, bundle);
                    }
                }
                break;
            case R.id.ll_selling_order://出售订单
                if(StringUtils.isAuth(getActivity())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 1);
                    startActivity(PurchaseOrderActivity.class, bundle2);
                }
                break;
        }
    }

    private void selectKLineType(int index) {
        // Choosing the period already shown does nothing, so it neither reloads nor redraws.
        // Pull-to-refresh is the way to reload it.
        if(klineType != index) {
            klineType = index;
            // Shows exactly one of the three indicator views and asks for data with 5, 7 or 30 for
            // periods 0, 1 and 2.
            switch (klineType) {
                case 0:
                    TagKLine1.setVisibility(View.VISIBLE);
                    TagKLine2.setVisibility(View.INVISIBLE);
                    TagKLine3.setVisibility(View.INVISIBLE);
                    presenter.marketTrade(5);
                    break;
                case 1:
                    TagKLine1.setVisibility(View.INVISIBLE);
                    TagKLine2.setVisibility(View.VISIBLE);
                    TagKLine3.setVisibility(View.INVISIBLE);
                    presenter.marketTrade(7);
                    break;
                case 2:
                    TagKLine1.setVisibility(View.INVISIBLE);
                    TagKLine2.setVisibility(View.INVISIBLE);
                    TagKLine3.setVisibility(View.VISIBLE);
                    presenter.marketTrade(30);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Serves the prebuilt fragments list as pages. getItem returns those same instances instead of
     * creating new ones.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            // BEHAVIOR_SET_USER_VISIBLE_HINT makes pages receive setUserVisibleHint calls as they
            // become visible.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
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

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The saved bean may be absent if state was saved before the first reply. dayMarketTradeBean is not
        // restored, so publishing stays unavailable until a day-trade reply arrives.
        if(savedInstanceState != null) {
            marketTradeBean = (MarketTradeBean) savedInstanceState.getSerializable("MarketTradeBean");
            List<MarketTradeBean.ListBean> list = marketTradeBean != null ? marketTradeBean.getList() : new ArrayList<>();
            // Same chart building as marketTrade, fed from the saved bean.
            if (list.size() > 0) {
                List<List<Float>> series = new ArrayList<>();
                List<Float> sz = new ArrayList<>();
                List<String> xlist = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    xlist.add(list.get(i).getDate());
                    sz.add(Float.valueOf(list.get(i).getPrice()));
                }

                series.add(sz);
                int[] color = {Color.parseColor("#ffffff")};
                mLineChartView.initData(color, series, xlist);
                SharePreUtil.saveStringData(mContext, "today_diamond_price", list.get(list.size() - 1).getPrice());
            }

            mLineChartView.invalidate();
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        // May write null when no reply has arrived yet, which onRestoreState handles.
        outState.putSerializable("MarketTradeBean", marketTradeBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so the Handler does not call the presenter after the fragment
        // is gone.
        mHandler.removeMessages(MSG_REFRESH_TODAY_TRADING_VOLUME);
    }
}
