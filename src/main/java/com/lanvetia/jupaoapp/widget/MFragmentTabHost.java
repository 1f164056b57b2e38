package com.lanvetia.jupaoapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * FragmentTabHost that also hands out the FragmentManager given to setup, so HomeActivity can
 * reach the fragments of its tabs.
 */
public class MFragmentTabHost extends FragmentTabHost {
    private FragmentManager mFragmentManager;

    public MFragmentTabHost(Context context) {
        super(context);
    }

    public MFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        mFragmentManager = manager;
    }

    /**
     * A tab chosen while the screen is stopped (a bus event from a screen on top) shows its
     * fragment when the screen starts again: no fragment transaction can be committed before.
     */
    @Override
    public void onTabChanged(String tabId) {
        if (mFragmentManager == null || !mFragmentManager.isStateSaved()) {
            super.onTabChanged(tabId);
            return;
        }
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    owner.getLifecycle().removeObserver(this);
                    MFragmentTabHost.super.onTabChanged(getCurrentTabTag());
                }
            }
        });
    }

    public FragmentManager getmFragmentManager() {
        return mFragmentManager;
    }
}
