/*
 * Connects HomeFragment's view fields to the inflated layout, and routes taps on the default image
 * and the city row to the fragment's onClick through debounced listeners. The constructor performs
 * every lookup at once and unbind undoes them, so the two must run in that order and unbind may
 * run only once. Each lookup throws an exception naming the field when the id is absent or the
 * view has the wrong type.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held so unbind can remove the click listener set on this view.
   */
  private View imgDefaultImageClickable;

  /**
   * The city row is bound for clicks only, so this reference is the only place it is kept.
   */
  private View llCityClickable;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_default_image, "field 'imgDefaultImage' and method 'onClick'");
    target.imgDefaultImage = Utils.castView(view, R.id.img_default_image, "field 'imgDefaultImage'", ImageView.class);
    imgDefaultImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.flAdsBanner = Utils.findRequiredViewAsType(source, R.id.fl_ads_banner, "field 'flAdsBanner'", ViewGroup.class);
    target.cvAdsBanner = Utils.findRequiredViewAsType(source, R.id.cv_ads_banner, "field 'cvAdsBanner'", ViewGroup.class);
    // The shared local is reused here: ll_city gets a click handler but no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    llCityClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDefaultImage = null;
    target.txtDefaultTitle = null;
    target.reLayout = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.tvCity = null;
    target.flAdsBanner = null;
    target.cvAdsBanner = null;

    // Removing the listeners releases the anonymous classes, which hold the fragment.
    imgDefaultImageClickable.setOnClickListener(null);
    imgDefaultImageClickable = null;
    llCityClickable.setOnClickListener(null);
    llCityClickable = null;
  }
}
