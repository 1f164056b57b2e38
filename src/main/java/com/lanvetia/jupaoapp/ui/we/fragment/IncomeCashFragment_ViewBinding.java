/*
 * Binds IncomeCashFragment's views by id and routes clicks on tv_withdraw to target.onClick. The
 * constructor fills each bound field from the inflated layout. unbind clears those fields and the
 * click listener so the fragment keeps no references to a destroyed view tree. unbind may run only
 * once.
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

public class IncomeCashFragment_ViewBinding implements Unbinder {
  private IncomeCashFragment target;

  private View viewTvWithdraw;

  public IncomeCashFragment_ViewBinding(final IncomeCashFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    // Kept in viewTvWithdraw so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    viewTvWithdraw = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    IncomeCashFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncome = null;
    target.tabLayout = null;
    target.barLayout = null;
    target.viewPager = null;
    target.swipeLayout = null;
    target.tvCommission = null;
    target.tvTodayMoney = null;

    // Removing the listener drops the anonymous class's hold on target.
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
  }
}
