/*
 * Assigns MallFragment's annotated view fields from the inflated layout, and sends taps on the
 * search row and the cart icon to the fragment's onClick through debounced listeners. All lookups
 * happen in the constructor. unbind later nulls each field and detaches both listeners, and it may
 * run only once per binding. A missing id, or a view of the wrong class, makes the lookup throw
 * with a message naming the field.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.studyou.library.view.BannerLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvetia.jupaoapp.R;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  /**
   * Kept so unbind can detach the listener on the search row.
   */
  private View llFindClickable;

  /**
   * The cart icon has no field on the fragment, so this is its only reference.
   */
  private View fCartClickable;

  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // ll_find is needed both as a field and as a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_find, "field 'llFind' and method 'onClick'");
    target.llFind = Utils.castView(view, R.id.ll_find, "field 'llFind'", LinearLayout.class);
    llFindClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.adImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'adImage'", ImageView.class);
    // f_cart is looked up for its click handler alone.
    view = Utils.findRequiredView(source, R.id.f_cart, "method 'onClick'");
    fCartClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // Throws on a second unbind rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.llFind = null;
    target.banner = null;
    target.llBanner = null;
    target.barLayout = null;
    target.swipeLayout = null;
    target.tvCount = null;
    target.adImage = null;

    // Removing the listeners drops their captured reference to the fragment.
    llFindClickable.setOnClickListener(null);
    llFindClickable = null;
    fCartClickable.setOnClickListener(null);
    fCartClickable = null;
  }
}
