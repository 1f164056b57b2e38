/*
 * Finds IncomePowerFragment's header text, tabs, pager and refresh layout by id and routes clicks
 * on the tv_rw view to onClick. unbind clears those fields and the listener, and may run only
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

public class IncomePowerFragment_ViewBinding implements Unbinder {
  private IncomePowerFragment target;

  /**
   * Kept so that unbind can detach the listener it was given.
   */
  private View tvRwView;

  public IncomePowerFragment_ViewBinding(final IncomePowerFragment target, View source) {
    this.target = target;

    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_diamonds, "field 'tabLayout'", SlidingTabLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager'", ViewPager.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    tvRwView = Utils.findRequiredView(source, R.id.tv_rw, "method 'onClick'");
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so one
    // burst of taps calls onClick once.
    tvRwView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    IncomePowerFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncome = null;
    target.tabLayout = null;
    target.barLayout = null;
    target.viewPager = null;
    target.swipeLayout = null;

    // Removing the listener releases the anonymous class's reference to the fragment.
    tvRwView.setOnClickListener(null);
    tvRwView = null;
  }
}
