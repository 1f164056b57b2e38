/*
 * Fragment base that calls onSaveState from onSaveInstanceState and onRestoreState from
 * onActivityCreated; both are empty hooks that subclasses override.
 */
package com.lanvetia.jupaoapp.app;

import android.os.Bundle;

public abstract class StatedFragment extends EventFragment {

    /*-------------------* 相关重写获取设置数据 *-------------------*/
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A first creation gets a null bundle, so restore runs only after the fragment is
        // recreated.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    protected void onRestoreState(Bundle savedInstanceState) {

    }

    protected void onSaveState(Bundle outState) {

    }

}
