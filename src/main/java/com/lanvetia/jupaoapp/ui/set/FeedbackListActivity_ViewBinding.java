/*
 * Connects FeedbackListActivity's fields to views in its layout and sends clicks on the header
 * image and the return button to its onViewClicked handler. Lookups throw with the field or method
 * name when an id is missing or has the wrong type. This lets a layout mismatch fail at bind time
 * instead of later. unbind clears the fields and listeners and may only be called once.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.lanvetia.jupaoapp.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewImgDefaultImage;

  private View viewImgDefaultReturn;

  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    // Both clickable views call the same target.onViewClicked, which selects the action by the
    // view's id.
    view = Utils.findRequiredView(source, R.id.img_default_image, "field 'imgDefaultImage' and method 'onViewClicked'");
    target.imgDefaultImage = Utils.castView(view, R.id.img_default_image, "field 'imgDefaultImage'", ImageView.class);
    viewImgDefaultImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segment_tab_layout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // The return button has no matching field in the activity, so the view is held only here and
    // only for its listener.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onViewClicked'");
    viewImgDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    // After the first unbind target is null, so repeated calls throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.imgDefaultImage = null;
    target.segmentTabLayout = null;
    target.frameLayout = null;

    // Clearing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    viewImgDefaultImage.setOnClickListener(null);
    viewImgDefaultImage = null;
    viewImgDefaultReturn.setOnClickListener(null);
    viewImgDefaultReturn = null;
  }
}
