/*
 * Fills PublicWelfarePoolActivity's four view fields by id from a root view. It wires both the
 * return icon and the help icon to the activity's single onClick(View), passing the clicked view
 * so the activity can switch on its id. The one-argument constructor roots lookups at the window's
 * decor view. Both clickable views are kept so unbind can detach their listeners after nulling the
 * fields. A second unbind throws.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newcaoguo.easyrollingnumber.view.ScrollingDigitalAnimation;
import com.lanvetia.jupaoapp.R;

public class PublicWelfarePoolActivity_ViewBinding implements Unbinder {
  private PublicWelfarePoolActivity target;

  /**
   * Return icon, kept for detaching its listener in unbind.
   */
  private View view2131231159;

  /**
   * Help icon, kept for the same reason.
   */
  private View view2131231140;

  public PublicWelfarePoolActivity_ViewBinding(PublicWelfarePoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublicWelfarePoolActivity_ViewBinding(final PublicWelfarePoolActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", ScrollingDigitalAnimation.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The same local variable is reused for each clickable view, so each must be saved to its own
    // field before it is reassigned.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This second listener also calls onClick(v); the activity switches on v's id to tell the two
    // icons apart.
    view = Utils.findRequiredView(source, R.id.image_pw, "method 'onClick'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublicWelfarePoolActivity target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.reLayout = null;
    target.tvMoney = null;
    target.recyclerView = null;

    // Each kept view loses its listener and reference, so nothing still points back to the
    // activity.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
