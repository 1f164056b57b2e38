package com.lanvetia.jupaoapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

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

    public FragmentManager getmFragmentManager() {
        return mFragmentManager;
    }
}
