/*
 * Binds PosterActivity's poster frame, save text, QR image and title to its fields, and sends
 * clicks on tv_cancel and the return button to onClick through debouncing listeners that drop
 * rapid repeat clicks. Both clickable views are kept so unbind can remove their listeners. unbind
 * also nulls every bound field and throws if called again.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  private View viewReturn;

  private View viewTvCancel;

  /**
   * Searches the whole window through its decor view.
   */
  public PosterActivity_ViewBinding(PosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    this.target = target;

    View view;
    target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", FrameLayout.class);
    // tv_cancel is found once and serves both as the tvCancel field and as the click source for
    // saving.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imagePoster = Utils.findRequiredViewAsType(source, R.id.image_poster, "field 'imagePoster'", ImageView.class);
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a later unbind throws IllegalStateException instead
    // of running twice.
    this.target = null;

    target.llPoster = null;
    target.tvCancel = null;
    target.imagePoster = null;
    target.txtDefaultTitle = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
