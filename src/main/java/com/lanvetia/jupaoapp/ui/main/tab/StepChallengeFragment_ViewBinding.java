/*
 * Binds the views of a StepChallengeFragment layout into the fragment's fields and wires two of
 * them to the fragment's onClick, then undoes all of it in unbind. The constructor needs the
 * inflated layout as source, since every lookup is required and throws an exception naming the
 * field when the id is missing or the view has another type. The binder keeps its own references
 * to the two clickable views so that unbind can still detach their listeners after the fragment's
 * fields are cleared. unbind may run once; a second call throws.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.SnapUpCountDownTimerView;

public class StepChallengeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private StepChallengeFragment target;

  /**
   * Kept apart from target.tvSign because unbind nulls the fragment field before it removes this
   * view's listener.
   */
  private View viewTvSign;

  private View viewImgDefaultReturn;

  public StepChallengeFragment_ViewBinding(final StepChallengeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: it is looked up once,
    // cast for the field, then given the listener.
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
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depended on this id.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap reaches onClick once. tv_sign and
    // img_default_return share the same onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_default_return, "field 'imgDefaultReturn' and method 'onClick'");
    target.imgDefaultReturn = Utils.castView(view, R.id.img_default_return, "field 'imgDefaultReturn'", ImageView.class);
    viewImgDefaultReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoInterest = Utils.findRequiredViewAsType(source, R.id.tv_no_interest, "field 'tvNoInterest'", TextView.class);
    // Both ad containers are bound as plain ViewGroup, so any container type with these ids passes
    // the cast.
    target.flAdsBanner = Utils.findRequiredViewAsType(source, R.id.fl_ads_banner, "field 'flAdsBanner'", ViewGroup.class);
    target.cvAdsBanner = Utils.findRequiredViewAsType(source, R.id.cv_ads_banner, "field 'cvAdsBanner'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    StepChallengeFragment target = this.target;
    // Guards against a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is what makes the null check above fire on a repeated call.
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
    target.imgDefaultReturn = null;
    target.tvNoInterest = null;
    target.flAdsBanner = null;
    target.cvAdsBanner = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment, so the
    // views no longer keep it reachable.
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewImgDefaultReturn.setOnClickListener(null);
    viewImgDefaultReturn = null;
  }
}
