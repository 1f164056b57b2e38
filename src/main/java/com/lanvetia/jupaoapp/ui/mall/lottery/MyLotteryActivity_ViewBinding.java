/*
 * Connects MyLotteryActivity's annotated view fields and click handler to views found under a root
 * view, and undoes those links in unbind. The single-argument constructor uses the activity's
 * window decor view as the root. Each lookup fails with an error naming the field or method if the
 * id is missing or the view has a different type. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.lanvetia.jupaoapp.ui.mall.lottery;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvetia.jupaoapp.R;

public class MyLotteryActivity_ViewBinding implements Unbinder {
  private MyLotteryActivity target;

  private View imgDefaultReturnView;

  public MyLotteryActivity_ViewBinding(MyLotteryActivity target) {
    // The decor view contains the required ids only after the activity's content view is set, so
    // this must run after that.
    this(target, target.getWindow().getDecorView());
  }

  public MyLotteryActivity_ViewBinding(final MyLotteryActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tran_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturnView = view;
    // The debouncing listener drops rapid repeated taps before forwarding the click to
    // target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyLotteryActivity target = this.target;
    // Nulling target first is what makes a second unbind call detectable and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener stops the view from keeping a reference back to the activity after
    // unbinding.
    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
  }
}
