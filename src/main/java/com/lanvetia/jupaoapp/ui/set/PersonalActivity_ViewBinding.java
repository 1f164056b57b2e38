/*
 * Connects PersonalActivity's annotated views and click handler. The constructor looks up each
 * required view by id, assigns it to the activity's field, and sends clicks on the avatar, the
 * return button and the nickname row to onClick through debouncing listeners that drop rapid
 * repeat clicks. The clickable views are kept in fields so unbind can detach their listeners, then
 * drop every reference.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View viewImageTop;

  private View viewReturn;

  private View viewLlName;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * layout.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    // The avatar is both a bound field and a click source, so it is found once, cast to
    // CircleImageView, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_top, "field 'imageTop' and method 'onClick'");
    target.imageTop = Utils.castView(view, R.id.image_top, "field 'imageTop'", CircleImageView.class);
    viewImageTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.imageTop = null;
    target.tvName = null;
    target.tvNum = null;

    viewImageTop.setOnClickListener(null);
    viewImageTop = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
  }
}
