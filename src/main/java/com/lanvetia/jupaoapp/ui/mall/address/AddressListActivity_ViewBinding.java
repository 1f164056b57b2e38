/*
 * Connects AddressListActivity to its layout: the constructor finds the back image, title,
 * RecyclerView and SwipeRefreshLayout by id and assigns them to the activity's fields, and sends
 * clicks on the back image and the add button to the activity's onClick through debouncing
 * listeners. unbind nulls those fields and detaches both listeners; a second call throws.
 */
package com.lanvetia.jupaoapp.ui.mall.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View imgDefaultReturnView;

  private View tvAddView;

  /**
   * Searches from the window's decor view, so it must run after the content view is set.
   */
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.img_default_return, "field 'imgDefaultReturn' and method 'onClick'");
    target.imgDefaultReturn = Utils.castView(view, R.id.img_default_return, "field 'imgDefaultReturn'", ImageView.class);
    imgDefaultReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // tv_add has no field in the activity; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDefaultReturn = null;
    target.txtDefaultTitle = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;

    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
