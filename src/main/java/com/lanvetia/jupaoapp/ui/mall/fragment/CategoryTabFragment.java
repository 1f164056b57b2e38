/*
 * Category tab fragment that only supplies R.layout.fragment_category_tab to BaseFragment;
 * initView adds nothing.
 */
package com.lanvetia.jupaoapp.ui.mall.fragment;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseFragment;

public class CategoryTabFragment extends BaseFragment {

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_tab;
    }
}
