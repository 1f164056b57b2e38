/*
 * Binds IncomeCashItemFragment's RecyclerView and the ll container from the inflated layout,
 * throwing if either id is missing or has another type. unbind clears both fields and throws if it
 * is called a second time.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class IncomeCashItemFragment_ViewBinding implements Unbinder {
  private IncomeCashItemFragment target;

  public IncomeCashItemFragment_ViewBinding(IncomeCashItemFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomeCashItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll = null;
  }
}
