/*
 * Connects AuthenticationActivity's bound fields and click handler to its layout. The constructor
 * looks up the title, both input fields and tv_add, and routes clicks on tv_add and
 * img_default_return to onClick. unbind reverses all of this.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View tvAddClickView;

  private View imgReturnClickView;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    // tv_add serves as both a field and a click source, so it is found once, cast, and kept in
    // tvAddClickView so it can be unbound later.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not open
    // two payment popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.etName = null;
    target.etCard = null;
    target.tvAdd = null;

    // Removing the listeners drops their references to the activity.
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
    imgReturnClickView.setOnClickListener(null);
    imgReturnClickView = null;
  }
}
