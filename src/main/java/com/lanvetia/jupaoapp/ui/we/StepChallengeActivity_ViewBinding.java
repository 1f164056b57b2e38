/*
 * Connects StepChallengeActivity's view fields to the views in its layout and routes the sign-up
 * and return clicks to its onClick. The constructor looks up every view by id through Utils, and
 * each must exist with the stated type. It attaches DebouncingOnClickListener instances that
 * forward to target.onClick. The two clickable views are kept in fields so that unbind can later
 * detach their listeners and clear all activity fields, after which the binding cannot be used
 * again.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.SnapUpCountDownTimerView;

public class StepChallengeActivity_ViewBinding implements Unbinder {
  private StepChallengeActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View tvSignView;

  private View imgDefaultReturnView;

  public StepChallengeActivity_ViewBinding(StepChallengeActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public StepChallengeActivity_ViewBinding(final StepChallengeActivity target, View source) {
    // The error strings name the field or method, so a missing or mistyped view can be traced to
    // its binding.
    this.target = target;

    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_step_count, "field 'tvStepCount'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", SnapUpCountDownTimerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTodayStandard = Utils.findRequiredViewAsType(source, R.id.tv_today_standard, "field 'tvTodayStandard'", TextView.class);
    target.tvTodayExpect = Utils.findRequiredViewAsType(source, R.id.tv_today_expect, "field 'tvTodayExpect'", TextView.class);
    target.tvTodayAllCount = Utils.findRequiredViewAsType(source, R.id.tv_today_all_count, "field 'tvTodayAllCount'", TextView.class);
    target.tvTodayAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_today_all_price, "field 'tvTodayAllPrice'", TextView.class);
    target.tvTodayTime = Utils.findRequiredViewAsType(source, R.id.tv_today_time, "field 'tvTodayTime'", TextView.class);
    target.tvTodaySign = Utils.findRequiredViewAsType(source, R.id.tv_today_sign, "field 'tvTodaySign'", TextView.class);
    target.tvYesterdayPrice = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_price, "field 'tvYesterdayPrice'", TextView.class);
    target.tvYesterdayCount = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_count, "field 'tvYesterdayCount'", TextView.class);
    target.tvYesterdayTime = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_time, "field 'tvYesterdayTime'", TextView.class);
    target.tvYesterdaySign = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_sign, "field 'tvYesterdaySign'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    // One lookup serves both the tvSign field and the click binding, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    // The debouncing listener drops a second click that arrives before it re-enables clicks on the
    // next main-thread pass, on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The return image has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StepChallengeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDefaultTitle = null;
    target.recyclerView = null;
    target.tvStepCount = null;
    target.tvPeopleCount = null;
    target.tvMoneyCount = null;
    target.countDown = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvTodayStandard = null;
    target.tvTodayExpect = null;
    target.tvTodayAllCount = null;
    target.tvTodayAllPrice = null;
    target.tvTodayTime = null;
    target.tvTodaySign = null;
    target.tvYesterdayPrice = null;
    target.tvYesterdayCount = null;
    target.tvYesterdayTime = null;
    target.tvYesterdaySign = null;
    target.llLayout = null;
    target.tvSign = null;

    // Detaching the listeners stops these views from holding references back to the activity.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    imgDefaultReturnView.setOnClickListener(null);
    imgDefaultReturnView = null;
  }
}
