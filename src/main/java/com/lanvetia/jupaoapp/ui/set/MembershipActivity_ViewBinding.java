/*
 * Connects MembershipActivity's annotated view fields and its onClick handler to the views of its
 * layout. The constructor looks up each id under source, assigns the nine view fields, and routes
 * clicks on the return button and both "more" links to target.onClick. unbind reverses all of
 * this. It can run only once, and the layout must already be in place when the binding is built.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.ListViewHeight;

import de.hdodenhof.circleimageview.CircleImageView;

public class MembershipActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null there marks the binding as cleared.
   */
  private MembershipActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners later.
   */
  private View imgDefaultReturnView;

  private View tvCancellationQuotaMoreView;

  private View tvMoreBonusDayView;

  public MembershipActivity_ViewBinding(MembershipActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MembershipActivity_ViewBinding(final MembershipActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: the layout must contain each id with a matching view type, or
    // binding fails with a message naming the field.
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'", CircleImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewHeight.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.imageMedal = Utils.findRequiredViewAsType(source, R.id.image_medal, "field 'imageMedal'", ImageView.class);
    target.tvCancellationQuota = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_quota, "field 'tvCancellationQuota'", TextView.class);
    target.tvBonusDay = Utils.findRequiredViewAsType(source, R.id.tv_bonus_day, "field 'tvBonusDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturnView = view;
    // A debouncing listener suppresses rapid repeat clicks, then passes the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation_quota_more, "method 'onClick'");
    tvCancellationQuotaMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_bonus_day, "method 'onClick'");
    tvMoreBonusDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MembershipActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.txtDefaultTitle = null;
    target.imageTop = null;
    target.mRecyclerView = null;
    target.listView = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.imageMedal = null;
    target.tvCancellationQuota = null;
    target.tvBonusDay = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the activity.
    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
    tvCancellationQuotaMoreView.setOnClickListener(null);
    tvCancellationQuotaMoreView = null;
    tvMoreBonusDayView.setOnClickListener(null);
    tvMoreBonusDayView = null;
  }
}
