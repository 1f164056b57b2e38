/*
 * Connects MyAssetsActivity's annotated fields and click handler to views. The constructor looks
 * up the tab layout and container by id, and a missing required view fails the lookup. It also
 * wires the return image to onClick through a debounced listener. unbind clears those references
 * and the listener, and a second unbind throws.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvetia.jupaoapp.R;

public class MyAssetsActivity_ViewBinding implements Unbinder {
  private MyAssetsActivity target;

  private View imgDefaultReturnView;

  public MyAssetsActivity_ViewBinding(MyAssetsActivity target) {
    // The decor view is the search root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MyAssetsActivity_ViewBinding(MyAssetsActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.tabChange = Utils.findRequiredViewAsType(source, R.id.tab_change, "field 'tabChange'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyAssetsActivity target = this.target;
    // A cleared target marks an earlier unbind, so a repeat call fails instead of silently doing
    // nothing.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.tabLayout = null;
    target.tabChange = null;

    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
  }
}
