/*
 * Binds a TransactionFragment layout into its fields and gives each tappable view a debounced
 * click listener. All of these listeners call the fragment's onClick, which tells them apart by
 * id. Seven views get listeners, but only llRelease also becomes a field; the rest are tracked
 * only in this binder so that unbind can detach them. Every lookup is required, so a layout
 * missing any id fails in the constructor with an exception naming the field or method. unbind
 * clears the fragment's fields and listeners and may run once.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.LineChartView;

public class TransactionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private TransactionFragment target;

  private View viewLlRelease;

  private View viewTvGz;

  private View viewLlPurchaseOrder;

  private View viewLlSellingOrder;

  private View viewLlKline1;

  private View viewLlKline2;

  private View viewLlKline3;

  public TransactionFragment_ViewBinding(final TransactionFragment target, View source) {
    this.target = target;

    View view;
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.lcv, "field 'mLineChartView'", LineChartView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tran_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerTran, "field 'viewPager'", ViewPager.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // llRelease is both a field and a click source, so it is found once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onClick'");
    target.llRelease = Utils.castView(view, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
    viewLlRelease = view;
    // Debouncing drops a click that arrives before the previous debounced click is released on the
    // main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTodayTradingVolume = Utils.findRequiredViewAsType(source, R.id.tv_today_trading_volume, "field 'tvTodayTradingVolume'", TextView.class);
    // The three period indicators are bound as plain View with no cast, so any view type works.
    // selectKLineType only changes their visibility.
    target.TagKLine1 = Utils.findRequiredView(source, R.id.tag_kline_1, "field 'TagKLine1'");
    target.TagKLine2 = Utils.findRequiredView(source, R.id.tag_kline_2, "field 'TagKLine2'");
    target.TagKLine3 = Utils.findRequiredView(source, R.id.tag_kline_3, "field 'TagKLine3'");
    // Only a click target: the description names just the method, and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.tv_gz, "method 'onClick'");
    viewTvGz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchase_order, "method 'onClick'");
    viewLlPurchaseOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selling_order, "method 'onClick'");
    viewLlSellingOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three period rows go to onClick, which maps them to selectKLineType 0, 1 and 2.
    view = Utils.findRequiredView(source, R.id.ll_kline_1, "method 'onClick'");
    viewLlKline1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kline_2, "method 'onClick'");
    viewLlKline2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kline_3, "method 'onClick'");
    viewLlKline3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChartView = null;
    target.tabLayout = null;
    target.barLayout = null;
    target.viewPager = null;
    target.swipeLayout = null;
    target.llRelease = null;
    target.tvTodayTradingVolume = null;
    target.TagKLine1 = null;
    target.TagKLine2 = null;
    target.TagKLine3 = null;

    // Detaching removes the anonymous listeners that capture the fragment, so the views stop
    // keeping it reachable.
    viewLlRelease.setOnClickListener(null);
    viewLlRelease = null;
    viewTvGz.setOnClickListener(null);
    viewTvGz = null;
    viewLlPurchaseOrder.setOnClickListener(null);
    viewLlPurchaseOrder = null;
    viewLlSellingOrder.setOnClickListener(null);
    viewLlSellingOrder = null;
    viewLlKline1.setOnClickListener(null);
    viewLlKline1 = null;
    viewLlKline2.setOnClickListener(null);
    viewLlKline2 = null;
    viewLlKline3.setOnClickListener(null);
    viewLlKline3 = null;
  }
}
