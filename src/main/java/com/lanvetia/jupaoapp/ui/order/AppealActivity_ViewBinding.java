/*
 * Connects AppealActivity's annotated fields and click handler to its views. The constructor looks
 * up each view from the given root, assigns it to the activity's field and attaches debouncing
 * listeners for the three clickable ids, each of which forwards to target.onClick. It keeps its
 * own references to those three views so that unbind can null the fields and remove the listeners
 * afterwards. Unbind works only once.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  private View defaultReturnView;

  private View submitView;

  private View reasonView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set before this
   * constructor runs.
   */
  public AppealActivity_ViewBinding(AppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing from the layout, and its message names the
   * field or method that needed it.
   */
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept so unbind can detach the listener later, since tvSubmit is both a field and a click
    // target.
    submitView = view;
    // DebouncingOnClickListener drops a further click that arrives before the pending one has been
    // handled, which prevents double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The back icon and ll_reason only trigger onClick and have no field, so only local references
    // are kept.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    defaultReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reason, "method 'onClick'");
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppealActivity target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.tvSubmit = null;
    target.tvReason = null;
    target.etContent = null;
    target.mRecyclerView = null;

    // Removing the listeners breaks the views' hold on the activity through target.onClick.
    submitView.setOnClickListener(null);
    submitView = null;
    defaultReturnView.setOnClickListener(null);
    defaultReturnView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
  }
}
