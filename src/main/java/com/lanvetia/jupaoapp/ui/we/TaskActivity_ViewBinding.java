/*
 * Connects TaskActivity's annotated fields to views found by id under a root view, and routes the
 * return button to TaskActivity.onClick. unbind clears those references once.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.lanvetia.jupaoapp.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;
  private View imgDefaultReturn;

  public TaskActivity_ViewBinding(TaskActivity target) {
    // Uses the window's decor view as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, with the field name in the message.
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvIngCount = Utils.findRequiredViewAsType(source, R.id.tv_ing_count, "field 'tvIngCount'", RadiusTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturn = view;
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind is rejected, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.tvIngCount = null;

    // The return button is kept in a field only so its listener can be removed here.
    imgDefaultReturn.setOnClickListener(null);
    imgDefaultReturn = null;
  }
}
