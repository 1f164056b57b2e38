/*
 * Looks up ShopMallFragment's annotated fields by id in a root view and sends clicks on the city,
 * search and cart views to onViewClicked. Required lookups fail if an id is missing or has the
 * wrong type. The three clickable views are also kept in fields so that unbind can remove their
 * listeners and clear every bound reference.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.studyou.library.view.BannerLayout;

import com.lanvetia.jupaoapp.R;

public class ShopMallFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ShopMallFragment target;

  /**
   * Holds the ll_city view so its click listener can be removed in unbind.
   */
  private View view7f0803ed;

  private View view7f08040b;

  private View view7f080139;

  public ShopMallFragment_ViewBinding(final ShopMallFragment target, View source) {
    this.target = target;

    View view;
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view7f0803ed = view;
    // The debouncing listener ignores rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find, "field 'llFind' and method 'onViewClicked'");
    target.llFind = Utils.castView(view, R.id.ll_find, "field 'llFind'", LinearLayout.class);
    view7f08040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_cart, "field 'fCart' and method 'onViewClicked'");
    target.fCart = Utils.castView(view, R.id.f_cart, "field 'fCart'", FrameLayout.class);
    view7f080139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.rvSub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rvSub'", RecyclerView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopMallFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.llCity = null;
    target.llFind = null;
    target.tvCount = null;
    target.fCart = null;
    target.reLayout = null;
    target.rvRoot = null;
    target.banner = null;
    target.llBanner = null;
    target.rvSub = null;
    target.ivCart = null;
    target.swipeLayout = null;

    // Removing the listeners drops their references to the fragment.
    view7f0803ed.setOnClickListener(null);
    view7f0803ed = null;
    view7f08040b.setOnClickListener(null);
    view7f08040b = null;
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
  }
}
