/*
 * Connects a MyFragment to the views in its inflated layout and later disconnects it. The
 * constructor looks up every view by resource id, stores 14 of them in the fragment's own fields,
 * and attaches a click listener to 32 of them. Each of those listeners calls the fragment's single
 * onClick(View) method. The constructor must run once before the fragment touches its view fields,
 * and unbind() must run exactly once afterwards; a second call throws. Between the two calls, this
 * object holds the fragment and the clickable views in its own fields.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is nulled by unbind(), and that null is how a repeated unbind() call
   * is detected.
   */
  private MyFragment target;

  /**
   * This field and the View fields below keep each clickable view so unbind() can remove its
   * listener. They are needed even where the fragment has its own typed field, because some
   * clickable views, such as the ll_* rows, are never stored on the fragment.
   */
  private View imageTopView;

  private View tvNameView;

  private View tvDiamondView;

  private View tvExpView;

  private View tvPowerView;

  private View tvLevelView;

  private View tvYaoqingView;

  private View llAddressView;

  private View llOrderView;

  private View llMissionView;

  private View llQuestionView;

  private View llPurchaseOrderView;

  private View llSellingOrderView;

  private View llPoolView;

  private View llTeamView;

  private View llMoneyProfitView;

  private View llAuthenticationView;

  private View imageSetView;

  private View flMemberView;

  private View llLotteryView;

  private View llOnlineServiceView;

  private View llDfkView;

  private View llDshView;

  private View llYwcView;

  private View llAboutView;

  private View llDiamondView;

  private View llFeedbackView;

  private View llService1View;

  private View llService2View;

  private View llService3View;

  private View llService4View;

  private View llShareView;

  /**
   * Lookups and listener attachments happen in layout-resource order. If any id is missing from
   * source, or a view has the wrong type, the constructor throws partway through. Bindings made
   * before the failure stay in place, and no Unbinder is returned to undo them.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used to build the error message when R.id.image_top is
    // absent. It names both the field and the method this view serves.
    view = Utils.findRequiredView(source, R.id.image_top, "field 'imageTop' and method 'onClick'");
    // A view that is both a field and a click target is found once and then cast. castView fails
    // if the layout's image_top is not a CircleImageView, and the same untyped reference is kept
    // for the listener.
    target.imageTop = Utils.castView(view, R.id.image_top, "field 'imageTop'", CircleImageView.class);
    imageTopView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // processed, so a rapid double tap on this view calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding routes to this same method. MyFragment.onClick must
        // therefore tell the views apart, typically by v.getId(); adding a new clickable id here
        // without a branch there makes its taps do nothing.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are bound as fields only, with no listener, so unbind() clears only the
    // fragment field for them.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_diamond, "field 'tvDiamond' and method 'onClick'");
    target.tvDiamond = Utils.castView(view, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    tvDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exp, "field 'tvExp' and method 'onClick'");
    target.tvExp = Utils.castView(view, R.id.tv_exp, "field 'tvExp'", TextView.class);
    tvExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_power, "field 'tvPower' and method 'onClick'");
    target.tvPower = Utils.castView(view, R.id.tv_power, "field 'tvPower'", TextView.class);
    tvPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refresh layout is only stored. Any refresh listener is attached by the fragment itself,
    // not here.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "field 'tvYaoqing' and method 'onClick'");
    target.tvYaoqing = Utils.castView(view, R.id.tv_yaoqing, "field 'tvYaoqing'", TextView.class);
    tvYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views (a text view, two ViewGroups and a RecyclerView) are display-only. They are
    // stored as fields and get no click listener.
    target.tvNoInterest = Utils.findRequiredViewAsType(source, R.id.tv_no_interest, "field 'tvNoInterest'", TextView.class);
    // flAdsBanner and cvAdsBanner are typed as plain ViewGroup. Any ViewGroup subclass in the
    // layout satisfies the cast, and the fragment can only use ViewGroup methods on them without
    // casting again.
    target.flAdsBanner = Utils.findRequiredViewAsType(source, R.id.fl_ads_banner, "field 'flAdsBanner'", ViewGroup.class);
    target.cvAdsBanner = Utils.findRequiredViewAsType(source, R.id.cv_ads_banner, "field 'cvAdsBanner'", ViewGroup.class);
    target.rvProxy = Utils.findRequiredViewAsType(source, R.id.rv_proxy, "field 'rvProxy'", RecyclerView.class);
    // From here on, views are bound for clicks only. The message names just the method, and the
    // fragment gets no field for them, so the fragment can reach these views only through the View
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mission, "method 'onClick'");
    llMissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onClick'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchase_order, "method 'onClick'");
    llPurchaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selling_order, "method 'onClick'");
    llSellingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pool, "method 'onClick'");
    llPoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team, "method 'onClick'");
    llTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_profit, "method 'onClick'");
    llMoneyProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authentication, "method 'onClick'");
    llAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_set, "method 'onClick'");
    imageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_member, "method 'onClick'");
    flMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lottery, "method 'onClick'");
    llLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_service, "method 'onClick'");
    llOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_dfk, ll_dsh and ll_ywc follow the same pattern. Each one is distinguishable inside
    // onClick solely by its id.
    view = Utils.findRequiredView(source, R.id.ll_dfk, "method 'onClick'");
    llDfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsh, "method 'onClick'");
    llDshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ywc, "method 'onClick'");
    llYwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diamond, "method 'onClick'");
    llDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four service rows are separate ids that share one handler. Reordering or removing one in
    // the layout requires matching changes both here and in onClick.
    view = Utils.findRequiredView(source, R.id.ll_service_1, "method 'onClick'");
    llService1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_2, "method 'onClick'");
    llService2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_3, "method 'onClick'");
    llService3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_4, "method 'onClick'");
    llService4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last required view; a layout lacking ll_share fails binding only after all
    // earlier listeners are already attached.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor. It clears the fragment's view fields, then detaches and forgets every
   * stored listener view. It must be called before the fragment's view hierarchy is discarded so
   * that neither side keeps the other reachable.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled immediately while the old fragment is
    // still cleared below.
    MyFragment target = this.target;
    // Guards against double unbinding. A second call finds target already null and throws instead
    // of dereferencing views that were nulled on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step threw, a retry would hit
    // the guard above rather than run half again.
    this.target = null;

    // The same 14 fields assigned in the constructor are reset. After this, code in the fragment
    // that reads, for example, tvName will see null rather than a view from a destroyed layout.
    target.imageTop = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvCode = null;
    target.tvDiamond = null;
    target.tvExp = null;
    target.tvPower = null;
    target.tvLevel = null;
    target.swipeLayout = null;
    target.tvYaoqing = null;
    target.tvNoInterest = null;
    target.flAdsBanner = null;
    target.cvAdsBanner = null;
    target.rvProxy = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // captures the fragment. Without this, a view that outlives the binding would keep the
    // fragment reachable and could still deliver clicks to it.
    imageTopView.setOnClickListener(null);
    imageTopView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvDiamondView.setOnClickListener(null);
    tvDiamondView = null;
    tvExpView.setOnClickListener(null);
    tvExpView = null;
    tvPowerView.setOnClickListener(null);
    tvPowerView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    tvYaoqingView.setOnClickListener(null);
    tvYaoqingView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llMissionView.setOnClickListener(null);
    llMissionView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llPurchaseOrderView.setOnClickListener(null);
    llPurchaseOrderView = null;
    llSellingOrderView.setOnClickListener(null);
    llSellingOrderView = null;
    llPoolView.setOnClickListener(null);
    llPoolView = null;
    llTeamView.setOnClickListener(null);
    llTeamView = null;
    llMoneyProfitView.setOnClickListener(null);
    llMoneyProfitView = null;
    llAuthenticationView.setOnClickListener(null);
    llAuthenticationView = null;
    imageSetView.setOnClickListener(null);
    imageSetView = null;
    flMemberView.setOnClickListener(null);
    flMemberView = null;
    llLotteryView.setOnClickListener(null);
    llLotteryView = null;
    llOnlineServiceView.setOnClickListener(null);
    llOnlineServiceView = null;
    llDfkView.setOnClickListener(null);
    llDfkView = null;
    llDshView.setOnClickListener(null);
    llDshView = null;
    llYwcView.setOnClickListener(null);
    llYwcView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llDiamondView.setOnClickListener(null);
    llDiamondView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llService1View.setOnClickListener(null);
    llService1View = null;
    llService2View.setOnClickListener(null);
    llService2View = null;
    llService3View.setOnClickListener(null);
    llService3View = null;
    llService4View.setOnClickListener(null);
    llService4View = null;
    // Every one of the 32 listener views set in the constructor is detached here. A new clickable
    // binding added above needs a matching pair of lines in this block.
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
