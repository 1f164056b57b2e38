/*
 * Binds a MyTeamActivity to the views in its layout. The constructor looks up each required view
 * by id, stores it in a field of the activity, and attaches debounced click listeners that all
 * forward to the activity's onClick(View). The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. Construction has to happen after the
 * activity's content view is set, because every lookup is required. unbind may run once; it clears
 * both the activity's fields and the listeners.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvetia.jupaoapp.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private MyTeamActivity target;

  /**
   * Each of the nine View fields here keeps one clickable view so unbind can remove its listener;
   * of them, only the image view is also stored on the activity.
   */
  private View viewDefaultImage;

  private View viewDefaultReturn;

  private View viewImageWh;

  private View viewZm;

  private View viewDesc1;

  private View viewDesc2;

  private View viewDesc3;

  private View viewDesc4;

  private View viewDesc5;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // The one-argument form searches from the window's decor view, so any id in the whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tv_real_num, "field 'tvRealNum'", TextView.class);
    target.tvAllPower = Utils.findRequiredViewAsType(source, R.id.tv_all_power, "field 'tvAllPower'", TextView.class);
    target.tvBigPower = Utils.findRequiredViewAsType(source, R.id.tv_big_power, "field 'tvBigPower'", TextView.class);
    target.tvSmallPower = Utils.findRequiredViewAsType(source, R.id.tv_small_power, "field 'tvSmallPower'", TextView.class);
    // This view is both an activity field and a click target, so it is found once untyped, cast
    // for the field, and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.img_default_image, "field 'imgDefaultImage' and method 'onClick'");
    target.imgDefaultImage = Utils.castView(view, R.id.img_default_image, "field 'imgDefaultImage'", ImageView.class);
    viewDefaultImage = view;
    // Every listener passes the clicked view to the same onClick(View), which has to tell the
    // views apart by their id; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvPushAndReal = Utils.findRequiredViewAsType(source, R.id.tv_push_and_real, "field 'tvPushAndReal'", TextView.class);
    // Views bound only for clicks are not stored on the activity, only in this object's field.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    viewDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_wh, "method 'onClick'");
    viewImageWh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zm, "method 'onClick'");
    viewZm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc_1, "method 'onClick'");
    viewDesc1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc_2, "method 'onClick'");
    viewDesc2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc_3, "method 'onClick'");
    viewDesc3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc_4, "method 'onClick'");
    viewDesc4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc_5, "method 'onClick'");
    viewDesc5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tabLayout = null;
    target.barLayout = null;
    target.viewPager = null;
    target.swipeLayout = null;
    target.tvNum = null;
    target.tvRealNum = null;
    target.tvAllPower = null;
    target.tvBigPower = null;
    target.tvSmallPower = null;
    target.imgDefaultImage = null;
    target.tvVip = null;
    target.tvPushAndReal = null;

    // Dropping the listeners removes the views' references to the anonymous classes that capture
    // the activity.
    viewDefaultImage.setOnClickListener(null);
    viewDefaultImage = null;
    viewDefaultReturn.setOnClickListener(null);
    viewDefaultReturn = null;
    viewImageWh.setOnClickListener(null);
    viewImageWh = null;
    viewZm.setOnClickListener(null);
    viewZm = null;
    viewDesc1.setOnClickListener(null);
    viewDesc1 = null;
    viewDesc2.setOnClickListener(null);
    viewDesc2 = null;
    viewDesc3.setOnClickListener(null);
    viewDesc3 = null;
    viewDesc4.setOnClickListener(null);
    viewDesc4 = null;
    viewDesc5.setOnClickListener(null);
    viewDesc5 = null;
  }
}
