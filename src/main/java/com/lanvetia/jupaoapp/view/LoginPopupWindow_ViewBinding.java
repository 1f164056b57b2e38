/*
 * Binds LoginPopupWindow's view fields and click handling to the inflated layout. The constructor
 * looks up each required view by id, stores it in the target and in a local field, and attaches a
 * debouncing click listener that forwards to onViewClicked. unbind reverses all of that, so it can
 * be called only once per binding.
 */
package com.lanvetia.jupaoapp.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class LoginPopupWindow_ViewBinding implements Unbinder {
  private LoginPopupWindow target;

  private View viewTopView;

  private View tvCancelView;

  private View tvPhoneView;

  private View tvUnbindView;

  @UiThread
  public LoginPopupWindow_ViewBinding(final LoginPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, using the quoted text to name
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onViewClicked'");
    target.viewTop = view;
    viewTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned to the typed field.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_unbind has no field in the target, so only its click handler is wired, and the local
    // reference is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'onViewClicked'");
    tvUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPopupWindow target = this.target;
    // A second unbind finds target already null and throws. Clearing target right after the check
    // is what makes this guard work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.tvCancel = null;
    target.tvPhone = null;

    // Detaching the listeners drops the anonymous classes' references to the popup, so the views
    // no longer keep it reachable.
    viewTopView.setOnClickListener(null);
    viewTopView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvUnbindView.setOnClickListener(null);
    tvUnbindView = null;
  }
}
