/*
 * Connects PurchaseOrderActivity's annotated fields and its back-button click to views found under
 * a given root, and undoes that on unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Each lookup fails if a required id is missing or has the wrong view
 * type. unbind clears the target reference first, so a second call throws.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvetia.jupaoapp.R;

public class PurchaseOrderActivity_ViewBinding implements Unbinder {
  private PurchaseOrderActivity target;

  private View imgDefaultReturnView;

  public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseOrderActivity_ViewBinding(final PurchaseOrderActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tran_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturnView = view;
    // The debouncing wrapper ignores clicks that follow too closely on one already accepted, so
    // onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listener is detached because it holds the target activity, and leaving it would keep the
    // activity reachable from the view.
    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
  }
}
