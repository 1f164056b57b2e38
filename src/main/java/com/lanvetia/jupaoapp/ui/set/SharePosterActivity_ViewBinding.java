/*
 * Connects SharePosterActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view by id, casts it and stores it on the activity. It also sets a
 * debouncing listener on the four clickable views that forwards to SharePosterActivity.onClick.
 * unbind reverses all of this, using the separately kept clickable views to detach their
 * listeners.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvetia.jupaoapp.R;
import com.zhouwei.mzbanner.MZBannerView;

public class SharePosterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means unbind has already run.
     */
    private SharePosterActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still reach these views after nulling
     * those fields.
     */
    private View llWxClickable;
    private View llPyClickable;
    private View llSaveClickable;
    private View imgDefaultReturnClickable;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * activity layout.
     */
    public SharePosterActivity_ViewBinding(SharePosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing; the description
        // names the field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        llWxClickable = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a quick double tap starts only one share or save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_py, "field 'llPy' and method 'onClick'");
        target.llPy = Utils.castView(view, R.id.ll_py, "field 'llPy'", LinearLayout.class);
        llPyClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
        target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
        llSaveClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_default_return, "field 'imgDefaultReturn' and method 'onClick'");
        target.imgDefaultReturn = Utils.castView(view, R.id.img_default_return, "field 'imgDefaultReturn'", ImageView.class);
        imgDefaultReturnClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.txtDefaultTitle = Utils.findRequiredViewAsType(source, R.id.txt_default_title, "field 'txtDefaultTitle'", TextView.class);
        target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
        target.ivShareCode = Utils.findRequiredViewAsType(source, R.id.iv_share_code, "field 'ivShareCode'", ImageView.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        SharePosterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.llWx = null;
            target.llPy = null;
            target.llSave = null;
            target.imgDefaultReturn = null;
            target.txtDefaultTitle = null;
            target.mMZBanner = null;
            target.ivShareCode = null;
            target.rlShare = null;
            target.ivBg = null;
            this.llWxClickable.setOnClickListener(null);
            this.llWxClickable = null;
            this.llPyClickable.setOnClickListener(null);
            this.llPyClickable = null;
            this.llSaveClickable.setOnClickListener(null);
            this.llSaveClickable = null;
            this.imgDefaultReturnClickable.setOnClickListener(null);
            this.imgDefaultReturnClickable = null;
        }
    }
}
