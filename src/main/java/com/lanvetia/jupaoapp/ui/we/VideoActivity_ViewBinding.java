/*
 * Connects VideoActivity's player and title fields to views found by id under a root view, and
 * routes the return button to VideoActivity.onClick through a debouncing listener. unbind clears
 * those references once.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.MyJzvdStd;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;
  private View imgDefaultReturn;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, with the field name in the message.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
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
    VideoActivity target = this.target;
    // A second unbind is rejected, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
    target.txtDefaultTitle = null;

    // The return button is kept in a field only so its listener can be removed here.
    imgDefaultReturn.setOnClickListener(null);
    imgDefaultReturn = null;
  }
}
