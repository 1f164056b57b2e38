/*
 * Fills NewsActivity's annotated view fields by id from a root view and wires the return icon to
 * the activity's onClick. The one-argument constructor uses the window's decor view as that root.
 * The clicked view is kept so unbind can detach its listener, and unbind also nulls every bound
 * field.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvetia.jupaoapp.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Holds the return icon so unbind can remove the listener set on it.
   */
  private View view2131231159;

  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tranTab = Utils.findRequiredViewAsType(source, R.id.tran_tab, "field 'tranTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws if the id is absent from source, so the layout must contain every id
    // bound here.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    view2131231159 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tranTab = null;
    target.viewPager = null;

    view2131231159.setOnClickListener(null);
    view2131231159 = null;
  }
}
