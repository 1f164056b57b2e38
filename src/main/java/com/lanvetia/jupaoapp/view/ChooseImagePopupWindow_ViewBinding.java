/*
 * Binds the views of a ChooseImagePopupWindow from a source view hierarchy and routes clicks on
 * its top area and its cancel text to the target's onViewClicked. The constructor looks up four
 * required views and keeps two of them locally so that unbind can later detach their listeners.
 * unbind can run only once: a second call finds the target cleared and throws.
 */
package com.lanvetia.jupaoapp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class ChooseImagePopupWindow_ViewBinding implements Unbinder {
  private ChooseImagePopupWindow target;

  private View viewTopRef;

  private View tvCancelRef;

  public ChooseImagePopupWindow_ViewBinding(ChooseImagePopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, so the layout must contain view_top. The
    // debouncing listener passes the clicked view through, which lets onViewClicked tell the two
    // click sources apart by id.
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onViewClicked'");
    target.viewTop = view;
    viewTopRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_photo_album, "field 'tvPhotoAlbum'", TextView.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseImagePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.tvCancel = null;
    target.tvPhotoAlbum = null;
    target.tvPhoto = null;

    // Listeners are removed through the locally kept references because the target's fields were
    // already set to null above.
    viewTopRef.setOnClickListener(null);
    viewTopRef = null;
    tvCancelRef.setOnClickListener(null);
    tvCancelRef = null;
  }
}
