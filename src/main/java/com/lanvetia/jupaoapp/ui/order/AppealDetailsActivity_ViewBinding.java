/*
 * Connects AppealDetailsActivity to its layout. The constructor finds each annotated view by id,
 * casts it into the matching activity field and attaches listeners that forward clicks to the
 * activity's onClick. unbind undoes this. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set. findRequiredView fails with the
 * given field description when an id is absent from the layout. The listeners are ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class AppealDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AppealDetailsActivity target;

  /**
   * The clickable views are kept apart from the activity fields so unbind can detach their
   * listeners.
   */
  private View tvCancelView;
  private View tvSubmitView;
  private View imgReturnView;

  public AppealDetailsActivity_ViewBinding(AppealDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AppealDetailsActivity_ViewBinding(final AppealDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
    // tv_cancel is both a field and a click source, so it is found once as a View, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tvAliCode = Utils.findRequiredViewAsType(source, R.id.tv_ali_code, "field 'tvAliCode'", TextView.class);
    target.tvDiamondPrice = Utils.findRequiredViewAsType(source, R.id.tv_diamond_price, "field 'tvDiamondPrice'", TextView.class);
    target.tvAllDiamond = Utils.findRequiredViewAsType(source, R.id.tv_all_diamond, "field 'tvAllDiamond'", TextView.class);
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tvYy'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAppealTime = Utils.findRequiredViewAsType(source, R.id.tv_appeal_time, "field 'tvAppealTime'", TextView.class);
    target.tvShf = Utils.findRequiredViewAsType(source, R.id.tv_shf, "field 'tvShf'", TextView.class);
    target.tvSsf = Utils.findRequiredViewAsType(source, R.id.tv_ssf, "field 'tvSsf'", TextView.class);
    // The return image has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AppealDetailsActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tvStatus = null;
    target.tvStatusTitle = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.llSubmit = null;
    target.tvDiamond = null;
    target.tvAliCode = null;
    target.tvDiamondPrice = null;
    target.tvAllDiamond = null;
    target.tvYy = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvAppealTime = null;
    target.tvShf = null;
    target.tvSsf = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
  }
}
