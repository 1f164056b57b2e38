/*
 * Connects WebViewActivity's title and container fields to views found by id under a root view,
 * and routes the return button to WebViewActivity.onClick through a debouncing listener. unbind
 * clears those references once.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;
  private View imgDefaultReturn;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    // A missing view or one of the wrong type fails here, with the field name in the message.
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind is rejected, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.llWeb = null;

    // The return button is kept in a field only so its listener can be removed here.
    imgDefaultReturn.setOnClickListener(null);
    imgDefaultReturn = null;
  }
}
