/*
 * Binds MyTeamFragment's recycler view and list container from the inflated layout by id and type,
 * and unbind nulls both fields; a second unbind throws because the target is already cleared.
 */
package com.lanvetia.jupaoapp.ui.we.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class MyTeamFragment_ViewBinding implements Unbinder {
  private MyTeamFragment target;

  public MyTeamFragment_ViewBinding(MyTeamFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets the check above catch a repeated call.
    this.target = null;

    target.mRecyclerView = null;
    target.ll = null;
  }
}
