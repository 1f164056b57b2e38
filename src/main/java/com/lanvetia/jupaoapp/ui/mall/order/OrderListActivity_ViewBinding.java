/*
 * Binds the title, tab layout and pager of OrderListActivity, and routes clicks on the return view
 * to its no-argument onClick. Lookups go through ButterKnife's Utils and throw when an id is
 * absent or has the wrong type, so binding fails at once instead of leaving null fields. unbind
 * clears the three fields, detaches the listener through viewImgDefaultReturn and nulls target, so
 * a second unbind throws.
 */
package com.lanvetia.jupaoapp.ui.mall.order;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvetia.jupaoapp.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * The activity has no field for the return view, so unbind needs this reference to remove the
   * listener.
   */
  private View viewImgDefaultReturn;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tran_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    viewImgDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the activity's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewImgDefaultReturn.setOnClickListener(null);
    viewImgDefaultReturn = null;
  }
}
