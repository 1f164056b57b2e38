/*
 * Binds SinglePageActivity's annotated views and click handler to a root view, by default the
 * window's decor view. The constructor fills txtDefaultTitle and textImage and attaches a
 * debounced listener on the return button that calls onClick. unbind clears these fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class SinglePageActivity_ViewBinding implements Unbinder {
  private SinglePageActivity target;

  private View view7f0801b7;

  public SinglePageActivity_ViewBinding(SinglePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SinglePageActivity_ViewBinding(final SinglePageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the view to exist with the given type; the description string names the
    // field in the error raised when it does not.
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.textImage = Utils.findRequiredViewAsType(source, R.id.text_image, "field 'textImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    // Kept so unbind can remove the listener from this view.
    view7f0801b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SinglePageActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.textImage = null;

    view7f0801b7.setOnClickListener(null);
    view7f0801b7 = null;
  }
}
