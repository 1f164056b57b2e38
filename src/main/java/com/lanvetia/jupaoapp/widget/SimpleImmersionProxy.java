package com.lanvetia.jupaoapp.widget;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Calls the owner's initImmersionBar whenever its fragment becomes visible to the user: when it is
 * created while visible, when its user-visible hint turns on, when it is shown again, and on a
 * configuration change. Nothing happens while the owner's immersionBarEnabled() is false.
 */
public class SimpleImmersionProxy {
    private final Fragment mFragment;
    private final SimpleImmersionOwner mOwner;
    private boolean mIsActivityCreated;

    public SimpleImmersionProxy(Fragment fragment) {
        this.mFragment = fragment;
        if (fragment instanceof SimpleImmersionOwner) {
            this.mOwner = (SimpleImmersionOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        setImmersionBar();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mIsActivityCreated = true;
        setImmersionBar();
    }

    public void onHiddenChanged(boolean hidden) {
        setImmersionBar();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        setImmersionBar();
    }

    /**
     * Called when the fragment's view goes. The next onActivityCreated (after a new view) turns
     * the proxy on again.
     */
    public void onDestroy() {
        mIsActivityCreated = false;
    }

    private void setImmersionBar() {
        if (mIsActivityCreated && mFragment.getUserVisibleHint() && !mFragment.isHidden()
                && mOwner.immersionBarEnabled()) {
            mOwner.initImmersionBar();
        }
    }
}
