/*
 * Abstract activity base that, in onCreate, inflates the layout from getLayoutId, binds
 * ButterKnife views and creates one SVProgressHUD. It then applies a white status bar with dark
 * icons through ImmersionBar and only after that calls initView, so subclasses find their bound
 * fields and the HUD ready. Every show method closes any visible HUD first. A back press while the
 * HUD is showing is spent closing the HUD. onDestroy closes the HUD, unbinds the views and then
 * calls the initDestroy hook.
 */
package com.lanvetia.jupaoapp.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.utils.DensityUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Screen width in pixels, read once in onCreate.
     */
    public int widthPixels;
    private Unbinder mUnbinder;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Placeholder views, each inflated on its first request and reused after that.
     */
    private LinearLayout notDataView, errorView, loadView;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        widthPixels=DensityUtil.getWidth(this);
        // Binding and the HUD must exist before initView, which may touch bound views or show
        // progress.
        bindView();
        initDialog();
        initImmersionBar();
        initView();
    }

    //绑定view
    protected void bindView() {
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white).
                        statusBarDarkFont(true).init();
    }


    //初始化Dialog
    public void initDialog() {
        // Guarded so that a second call keeps the existing HUD instead of creating another.
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new SVProgressHUD(this);
        }
    }


    //显示弹窗
    public void showProgressDialog() {
        // Closing first means overlapping calls leave only one HUD state on screen.
        dissmissProgressDialog();
        mSVProgressHUD.showWithStatus("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);

    }

    //显示弹窗
    public void showProgressDialog(String info) {
        // Null or empty info falls back to the default loading text.
        if (TextUtils.isEmpty(info)) {
            showProgressDialog();
        } else {
            dissmissProgressDialog();
            mSVProgressHUD.showWithStatus(info, SVProgressHUD.SVProgressHUDMaskType.Black);
        }
    }

    //显示弹窗
    public void showProgressSuccess(String info) {
        dissmissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(info, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public void showInfoWith(String info) {
        dissmissProgressDialog();
        mSVProgressHUD.showInfoWithStatus(info, SVProgressHUD.SVProgressHUDMaskType.Gradient);
    }

    //显示弹窗
    public void showProgressError(String info) {
        dissmissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(info, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    // 隐藏弹窗
    public void dissmissProgressDialog() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }


    //按下系统按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, so repeats from a held key skip this check; when the
        // HUD is showing, super.onKeyDown is not called and this press only dismisses the HUD.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mSVProgressHUD.isShowing()) {
                mSVProgressHUD.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    //获取空布局
    public LinearLayout getEmptyView(ViewGroup recyclerView) {
        // The parent only supplies layout params on the first call; later calls return the same
        // view whatever parent is passed, and a view can sit in only one parent at a time.
        if (notDataView == null) {
            notDataView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view, recyclerView, false);
        }
        return notDataView;
    }

    //获取错误布局
    public LinearLayout getErrorView(ViewGroup recyclerView) {
        if (errorView == null) {
            errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view, recyclerView, false);
        }
        return errorView;
    }

    //获取加载布局
    public LinearLayout getLoadView(ViewGroup recyclerView) {
        if (loadView == null) {
            loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view, recyclerView, false);
        }
        return loadView;
    }


    protected abstract int getLayoutId();

    // 初始化View
    protected abstract void initView();

    /**
     * 此方法可跳转Activity
     *
     * @param cls
     * @param bundle
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dissmissProgressDialog();
        // Unbinder.EMPTY is skipped, so only a real binding is unbound.
        if (this.mUnbinder != null && this.mUnbinder != Unbinder.EMPTY)
            this.mUnbinder.unbind();
        this.mUnbinder = null;
        // Subclass cleanup runs last, after the HUD is closed and the views are unbound.
        initDestroy();
    }

    /**
     * Empty hook for subclasses, called at the end of onDestroy.
     */
    public void initDestroy() {

    }
}
