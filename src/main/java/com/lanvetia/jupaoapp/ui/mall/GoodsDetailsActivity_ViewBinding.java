/*
 * Binds the goods-details screen's views and click handlers to a GoodsDetailsActivity, then
 * releases them again. The constructor looks up each view by id under the given root, stores it in
 * the matching field of the target, and gives some views a debounced click listener that forwards
 * to target.onClick. The clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after nulling the activity's fields. unbind may run only once per
 * binding: a second call throws because target has already been cleared.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.studyou.library.view.BannerLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.widget.MyJzvdStd;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is cleared in unbind, and that null value is what later unbind calls
   * check to detect that the bindings are already gone.
   */
  private GoodsDetailsActivity target;

  /**
   * Each *ClickView field keeps a view that got a click listener, so unbind can remove the
   * listener even for views with no field on the activity (the return, buy, share, service and
   * commission-share views).
   */
  private View imgDefaultImageClickView;

  private View tvCartClickView;

  private View imgDefaultReturnClickView;

  private View tvBuyClickView;

  private View llShareClickView;

  private View llServiceClickView;

  private View llCommissionShareClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be
   * inflated. A required id that is missing makes the lookup throw rather than leave the field
   * null.
   */
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings passed to the Utils calls only name the field or method in the error
   * message when a view is missing or has the wrong type.
   */
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, or only a listener, before its
    // reference is copied into the matching *ClickView field.
    View view;
    target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
    // Looked up as a plain View and cast in a second step, because the same view is both a field
    // on the activity and a click target.
    view = Utils.findRequiredView(source, R.id.img_default_image, "field 'imgDefaultImage' and method 'onClick'");
    target.imgDefaultImage = Utils.castView(view, R.id.img_default_image, "field 'imgDefaultImage'", ImageView.class);
    imgDefaultImageClickView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeat taps into one doClick call.
    // Every bound view forwards to the same target.onClick, which must tell the views apart by the
    // view passed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.textImage = Utils.findRequiredViewAsType(source, R.id.text_image, "field 'textImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onClick'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", ScrollView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.llDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'llDiamond'", LinearLayout.class);
    target.tvSalesSum = Utils.findRequiredViewAsType(source, R.id.tv_sales_sum, "field 'tvSalesSum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.imageVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'imageVip'", ImageView.class);
    // Bound as the app's MyJzvdStd type, so the view declared under jz_video must be that class or
    // a subclass, or the cast fails.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segment_tab_layout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvCashPrice = Utils.findRequiredViewAsType(source, R.id.tv_cash_price, "field 'tvCashPrice'", TextView.class);
    // Only a click listener is attached here; the activity has no field for this view, so it is
    // kept only in imgDefaultReturnClickView.
    view = Utils.findRequiredView(source, R.id.img_default_return, "method 'onClick'");
    imgDefaultReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onClick'");
    llServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission_share, "method 'onClick'");
    llCommissionShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before clearing, so the activity fields below can still be nulled after
    // this.target is set to null.
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from holding the view tree after unbinding.
    target.txtDefaultTitle = null;
    target.imgDefaultImage = null;
    target.reLayout = null;
    target.banner = null;
    target.llBanner = null;
    target.llVideo = null;
    target.textImage = null;
    target.tvCart = null;
    target.llGoods = null;
    target.tvPrice = null;
    target.tvDiamond = null;
    target.llDiamond = null;
    target.tvSalesSum = null;
    target.tvName = null;
    target.tvRemark = null;
    target.tvIntegral = null;
    target.tvCount = null;
    target.llIntegral = null;
    target.imageVip = null;
    target.jzVideo = null;
    target.segmentTabLayout = null;
    target.tvOldPrice = null;
    target.tvSupplier = null;
    target.llCommission = null;
    target.tvCommission = null;
    target.tvCashPrice = null;

    // Removing the listeners drops the anonymous classes, each of which holds a reference to the
    // target activity.
    imgDefaultImageClickView.setOnClickListener(null);
    imgDefaultImageClickView = null;
    tvCartClickView.setOnClickListener(null);
    tvCartClickView = null;
    imgDefaultReturnClickView.setOnClickListener(null);
    imgDefaultReturnClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    llServiceClickView.setOnClickListener(null);
    llServiceClickView = null;
    llCommissionShareClickView.setOnClickListener(null);
    llCommissionShareClickView = null;
  }
}
