// Small replacement of murphy's base fragment (the content-screen module, absent from this tree)
// for this project: inflates the page layout and opens the next page.
package com.teldalin.murphy.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected View mParentView;

    protected abstract int getContentLayoutId();

    protected abstract void initView(View contentView);

    protected abstract void onPrepareData();

    protected abstract void onUserVisibility(boolean visible);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(getContentLayoutId(), container, false);
        initView(mParentView);
        onPrepareData();
        return mParentView;
    }

    @Override
    public void onDestroyView() {
        mParentView = null;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onUserVisibility(isVisibleToUser);
    }

    /** Opens the screen with the extras, with the given enter and exit animations (0: none). */
    public void openNextPage(Class<?> page, Bundle extras, int enterAnim, int exitAnim) {
        Intent intent = new Intent(getActivity(), page);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
        getActivity().overridePendingTransition(enterAnim, exitAnim);
    }
}
