/*
 * Finds IncomePowerItemFragment's recycler view and list container by id, and clears both on
 * unbind.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class IncomePowerItemFragment_ViewBinding implements Unbinder {
  private IncomePowerItemFragment target;

  public IncomePowerItemFragment_ViewBinding(IncomePowerItemFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or the view found has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomePowerItemFragment target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.listContainer = null;
  }
}
