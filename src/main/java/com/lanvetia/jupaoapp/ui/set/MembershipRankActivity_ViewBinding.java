/*
 * Connects MembershipRankActivity's annotated fields and its onClick handler to the layout. The
 * constructor finds each view by id, fills the seven fields, and forwards clicks on the return
 * button and the info icon to target.onClick. unbind clears all of this and can run only once.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.ListViewHeight;

public class MembershipRankActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private MembershipRankActivity target;

  private View imagePwView;

  private View imgDefaultReturnView;

  public MembershipRankActivity_ViewBinding(MembershipRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembershipRankActivity_ViewBinding(final MembershipRankActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewHeight.class);
    target.tvNextGrade = Utils.findRequiredViewAsType(source, R.id.tv_next_grade, "field 'tvNextGrade'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.tvNextExp = Utils.findRequiredViewAsType(source, R.id.tv_next_exp, "field 'tvNextExp'", TextView.class);
    // nextDot is declared as a plain View, so it is looked up without a type check.
    target.nextDot = Utils.findRequiredView(source, R.id.next_dot, "field 'nextDot'");
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturnView = view;
    // Debounced clicks are forwarded to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_pw, "method 'onClick'");
    imagePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MembershipRankActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.listView = null;
    target.tvNextGrade = null;
    target.tvGrade = null;
    target.tvExp = null;
    target.tvNextExp = null;
    target.nextDot = null;

    // The listeners are detached so these views stop calling into the activity after unbinding.
    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
    imagePwView.setOnClickListener(null);
    imagePwView = null;
  }
}
