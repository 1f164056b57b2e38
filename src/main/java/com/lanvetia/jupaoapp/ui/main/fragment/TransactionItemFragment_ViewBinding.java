/*
 * Finds the fragment's views in its layout, assigns them to its fields, and routes clicks on
 * ll_price, ll_count, tv_search and ll_filter to its single onClick. Each clickable view is also
 * kept here so unbind can remove its listener. unbind nulls the fragment's fields and detaches all
 * four listeners. It runs once; a second call throws IllegalStateException because target has
 * already been cleared.
 */
package com.lanvetia.jupaoapp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.view.MClearEditText;

public class TransactionItemFragment_ViewBinding implements Unbinder {
  private TransactionItemFragment target;

  /**
   * These four views are held only so unbind can remove the click listeners set on them.
   */
  private View llPriceView;

  private View llCountView;

  private View tvSearchView;

  private View filterView;

  public TransactionItemFragment_ViewBinding(final TransactionItemFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.imagePrice = Utils.findRequiredViewAsType(source, R.id.image_price, "field 'imagePrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap cannot
    // trigger two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'imageCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onClick'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_filter has no field in the fragment; it is looked up only to attach the onClick handler.
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll = null;
    target.imagePrice = null;
    target.llPrice = null;
    target.imageCount = null;
    target.llCount = null;
    target.editTextSearch = null;
    target.tvSearch = null;

    // Removing the listeners means the views no longer reference the fragment after unbind.
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
