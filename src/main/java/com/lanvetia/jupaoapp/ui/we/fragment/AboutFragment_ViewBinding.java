/*
 * ButterKnife binding that fills AboutFragment's view field from the inflated layout when built
 * and clears it in unbind.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

/**
 * ButterKnife binding for AboutFragment: assigns textImage from text_image.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // Throws if text_image is missing or is not a TextView.
    target.textImage = Utils.findRequiredViewAsType(source, R.id.text_image, "field 'textImage'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textImage = null;
  }
}
