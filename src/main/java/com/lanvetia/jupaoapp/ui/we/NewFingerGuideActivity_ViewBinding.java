/*
 * Binds a NewFingerGuideActivity to its title view, segment tab layout and fragment container, and
 * routes clicks on the return image to the activity's no-argument onClick. The return view is kept
 * so unbind can detach its listener. unbind clears the three activity fields and may be called
 * only once.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.lanvetia.jupaoapp.R;

public class NewFingerGuideActivity_ViewBinding implements Unbinder {
  private NewFingerGuideActivity target;

  private View viewDefaultReturn;

  public NewFingerGuideActivity_ViewBinding(NewFingerGuideActivity target) {
    // Searches for every id from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewFingerGuideActivity_ViewBinding(final NewFingerGuideActivity target, View source) {
    this.target = target;

    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segment_tab_layout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    viewDefaultReturn = view;
    // The debounced listener suppresses rapid repeat clicks; the clicked view is not forwarded
    // because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewFingerGuideActivity target = this.target;
    // Throws on a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.segmentTabLayout = null;
    target.frameLayout = null;

    viewDefaultReturn.setOnClickListener(null);
    viewDefaultReturn = null;
  }
}
