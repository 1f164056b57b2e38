/*
 * Binds IncomeDiamondsFragment's views, including the tab_layout_diamonds and viewPager1 ids, and
 * routes clicks on tv_cszs to target.onClick through a debouncing listener. The constructor must
 * find every id with the expected type or it throws. unbind reverses all of this and may be called
 * only once.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvetia.jupaoapp.R;

public class IncomeDiamondsFragment_ViewBinding implements Unbinder {
  private IncomeDiamondsFragment target;

  private View viewTvCszs;

  public IncomeDiamondsFragment_ViewBinding(final IncomeDiamondsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_diamonds, "field 'tabLayout'", SlidingTabLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager'", ViewPager.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tvTodayDiamond = Utils.findRequiredViewAsType(source, R.id.tv_today_diamond, "field 'tvTodayDiamond'", TextView.class);
    target.tvDiamondPrice = Utils.findRequiredViewAsType(source, R.id.tv_diamond_price, "field 'tvDiamondPrice'", TextView.class);
    // Kept in viewTvCszs so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_cszs, "method 'onClick'");
    viewTvCszs = view;
    // A repeat click arriving before the previous one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    IncomeDiamondsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncome = null;
    target.tabLayout = null;
    target.barLayout = null;
    target.viewPager = null;
    target.swipeLayout = null;
    target.tvDiamond = null;
    target.tvTodayDiamond = null;
    target.tvDiamondPrice = null;

    // Removing the listener drops the anonymous class's hold on target.
    viewTvCszs.setOnClickListener(null);
    viewTvCszs = null;
  }
}
