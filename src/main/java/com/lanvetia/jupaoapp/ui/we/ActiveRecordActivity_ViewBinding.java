/*
 * Binds an ActiveRecordActivity's title text, recycler view and swipe-refresh layout to views
 * found under a source view, and sends clicks on the return image to the activity's onClick
 * through a debouncing listener. unbind clears those fields and detaches the listener, and it can
 * only run once per binding.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class ActiveRecordActivity_ViewBinding implements Unbinder {
  private ActiveRecordActivity target;

  private View imgDefaultReturnView;

  public ActiveRecordActivity_ViewBinding(ActiveRecordActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveRecordActivity_ViewBinding(final ActiveRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    // Kept in a field so that unbind can remove the listener from this view later.
    imgDefaultReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActiveRecordActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;

    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
  }
}
