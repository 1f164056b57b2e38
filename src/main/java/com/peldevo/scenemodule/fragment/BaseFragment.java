/*
 * Abstract fragment that builds its view once and reuses it. On the first onCreateView it runs
 * initView, setListener and processLogic in that order, marks itself created and calls
 * onUserVisible. Later calls detach the cached view from its old parent and return it again.
 * setUserVisibleHint calls onUserVisible only after that first build. It also offers shortcuts for
 * starting activities, reads the status bar height by reflection and tracks a single loading
 * dialog.
 */
package com.peldevo.scenemodule.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.peldevo.scenemodule.weight.CustomProgress;

/**
 * 描述：Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Cached root view. It is set only through setContentView, which subclasses call from
     * initView. If it stays null, onCreateView returns null and getViewById throws a
     * NullPointerException.
     */
    protected View mContentView;
    protected Activity mActivity;
    /**
     * Set in onCreateView and never reset here. It stops setUserVisibleHint from calling
     * onUserVisible before the views exist.
     */
    protected boolean isCreate;//标识Fragment视图已经初始化完毕
    public String TAG = BaseFragment.class.getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The tag becomes the runtime subclass name. Before onAttach it still reads
        // "BaseFragment".
        this.TAG = this.getClass().getSimpleName();
        this.mActivity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view is built is skipped. onCreateView calls
        // onUserVisible itself after setup, so the first call is not lost.
        if (isVisibleToUser && isCreate) {
            onUserVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mContentView == null) {
            //初始化
            this.initView(container, savedInstanceState);

            // Listeners are set after initView, because the views they target come from that
            // inflation.
            this.setListener();

            this.processLogic(savedInstanceState);

            isCreate = true;
            // This runs on the first build whatever the visibility hint is, so a fragment that is
            // not yet visible still gets one onUserVisible call.
            onUserVisible();
        } else {
            //缓存的mContentView需要从旧的父布局中移除
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    protected abstract void initView(ViewGroup container, Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void onUserVisible();

    protected void setContentView(int layoutResId, ViewGroup container) {
        // Inflating with attachToRoot false keeps the container's layout params but leaves the
        // attaching to the fragment. The inflater comes from mActivity, so this must run after
        // onAttach.
        mContentView = LayoutInflater.from(mActivity).inflate(layoutResId, container, false);
    }
    
    @Override
    public void onClick(View v) {
    }
    
    @SuppressWarnings("unchecked")
    protected <VT extends View> VT getViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used. An unknown id gives null.
        return (VT) mContentView.findViewById(id);
    }

    /**
     * 跳转Activity
     *
     * @param clz The Class<?> to start.
     */
    public void startActivity(Class<?> clz) {
        this.startActivity(clz, null);
    }

    /**
     * 跳转Activity
     *
     * @param clz    The Class<?> to start.
     * @param bundle startActivity Bundle
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this.getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param clz         The Class<?> to start.
     * @param requestCode startActivityForResult Code
     */
    public void startActivityForResult(Class<?> clz, int requestCode) {
        this.startActivityForResult(clz, null, requestCode);
    }

    /**
     * 跳转Activity
     *
     * @param clz         The Class<?> to start.
     * @param bundle      startActivityForResult Bundle
     * @param requestCode startActivityForResult Code
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this.getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * @return 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        // -1 is returned when any reflection step fails. On success, the field value is an
        // internal resource id that is then turned into a pixel size.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources()
                    .getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public String getTAG() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private CustomProgress fragmentLoadingDialog;

    public void showDialog(final Context context) {
        try {
            // A dialog that is still showing is dismissed first, so at most one dialog is tracked.
            // A dialog that is not showing has its reference simply overwritten.
            if (fragmentLoadingDialog != null){
                if(fragmentLoadingDialog.isShowing()){
                    fragmentLoadingDialog.dismiss();
                }
            }
            fragmentLoadingDialog = CustomProgress.show(context, "请稍后...", true, null);
        }catch (Exception e){e.printStackTrace();}
    }

    public void hindDialog() {
        try {
            if (fragmentLoadingDialog != null){
                // The reference is cleared only when the dialog was showing. A dialog that was
                // already closed stays referenced until the next showDialog replaces it.
                if(fragmentLoadingDialog.isShowing()){
                    fragmentLoadingDialog.dismiss();
                    fragmentLoadingDialog = null;
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }
}
