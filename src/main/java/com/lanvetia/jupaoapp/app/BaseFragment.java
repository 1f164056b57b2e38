/*
 * Abstract fragment base: onCreate takes the host activity as mContext and reads the screen width,
 * onCreateView inflates getLayoutId and binds ButterKnife views, and onViewCreated creates a new
 * SVProgressHUD before calling initView. The progress methods close any visible HUD before showing
 * another, so they need onViewCreated to have run first. Visibility, activity-creation, hidden and
 * configuration callbacks are forwarded to a SimpleImmersionProxy. That proxy is released in
 * onDestroyView together with the view bindings.
 */
package com.lanvetia.jupaoapp.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.utils.DensityUtil;
import com.lanvetia.jupaoapp.widget.SimpleImmersionOwner;
import com.lanvetia.jupaoapp.widget.SimpleImmersionProxy;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements SimpleImmersionOwner {
    public static final String SAVED_STATE = "saved_state";
    /**
     * Host activity captured in onCreate; the empty, error and loading views are inflated from it.
     */
    public Context mContext;
    public View mView;
    public int displayWidth;
    private Bundle mSavedState;
    private Unbinder mUnbinder;
    private LinearLayout notDataView, errorView, loadView;

    private SVProgressHUD mSVProgressHUD;
    /**
     * Built as a field initializer so it exists even when setUserVisibleHint arrives before
     * onCreate.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        displayWidth = DensityUtil.getWidth(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        bindView(mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new HUD is created each time the view is created, for example when the fragment comes
        // back from the back stack, and before initView so initView can show progress.
        initDialog();
        initView();
    }


    protected abstract int getLayoutId();

    protected abstract void initView();


    /**
     * 此方法可跳转Activity
     *
     * @param cls
     * @param bundle
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //绑定view
    protected void bindView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }



    //初始化弹窗
    private void initDialog() {
        mSVProgressHUD = new SVProgressHUD(getActivity());
    }

    //显示弹窗
    public void showProgressDialog() {
        dismissProgressDialog();
        // The default text uses the BlackCancel mask, while the overload with custom text uses
        // Black.
        mSVProgressHUD.showWithStatus("加载中...", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    //显示弹窗
    public void showProgressDialog(String info) {
        if (TextUtils.isEmpty(info)) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
            mSVProgressHUD.showWithStatus(info, SVProgressHUD.SVProgressHUDMaskType.Black);
        }

    }

    //隐藏弹窗
    public void dismissProgressDialog() {
        // Needs the HUD from onViewCreated; before that mSVProgressHUD is null.
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss();
    }

    /**
     * 显示成功弹窗
     */
    public void showProgressSuccess(String success) {
        dismissProgressDialog();
        mSVProgressHUD.showSuccessWithStatus(success, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * 显示失败弹窗
     */
    public void showProgressError(String error) {
        dismissProgressDialog();
        mSVProgressHUD.showErrorWithStatus(error, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * 显示提示弹窗
     */
    public void showInfoWith(String error) {
        dismissProgressDialog();
        mSVProgressHUD.showInfoWithStatus(error, SVProgressHUD.SVProgressHUDMaskType.Gradient);
    }

    /**
     * 获取空布局
     *
     * @param recyclerView
     * @return
     */
    public LinearLayout getEmptyView(ViewGroup recyclerView) {
        // Cached for the fragment's whole lifetime, so after the view is recreated this returns
        // the same instance; the parent only supplies layout params when it is first inflated.
        if (notDataView == null) {
            notDataView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.empty_view, recyclerView, false);
        }
        return notDataView;
    }


    /**
     * 获取错误布局
     *
     * @param recyclerView
     * @return
     */
    public LinearLayout getErrorView(ViewGroup recyclerView) {
        if (errorView == null) {
            errorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.error_view, recyclerView, false);
        }
        return errorView;
    }


    /**
     * 获取加载布局
     *
     * @param recyclerView
     * @return
     */
    public LinearLayout getLoadView(ViewGroup recyclerView) {
        if (loadView == null) {
            loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.loading_view, recyclerView, false);
        }
        return loadView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Proxy teardown and unbinding happen in onDestroyView, so both follow the view's lifetime
        // rather than the fragment's.
        mSimpleImmersionProxy.onDestroy();
        if (this.mUnbinder != null && this.mUnbinder != Unbinder.EMPTY)
            this.mUnbinder.unbind();
        this.mUnbinder = null;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        mSimpleImmersionProxy.onConfigurationChanged(config);
    }

    @Override
    public boolean immersionBarEnabled() {
        // Defaults to false with an empty initImmersionBar; subclasses override both to set their
        // own status bar.
        return false;
    }

    @Override
    public void initImmersionBar() {

    }


}
