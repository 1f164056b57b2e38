/*
 * Finds the fragment's RecyclerView and its ll container in the inflated layout and assigns them
 * to its fields; unbind sets them back to null. unbind works once: it clears target first, so a
 * second call throws IllegalStateException.
 */
package com.lanvetia.jupaoapp.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class MallShopFragment_ViewBinding implements Unbinder {
  private MallShopFragment target;

  public MallShopFragment_ViewBinding(MallShopFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll = null;
  }
}
