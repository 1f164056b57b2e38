// Small replacement of the Leto game SDK's base fragment for this project: a Fragment with the SDK
// loading dialog.
package com.vallavan.lib.leto.main;

import androidx.fragment.app.Fragment;

import com.pelnefen.game.base.util.DialogUtil;

public class BaseFragment extends Fragment {

    /** Shows the loading dialog with the text; cancelable is not offered by the SDK dialog. */
    public void showLoading(boolean cancelable, String text) {
        if (getActivity() != null) DialogUtil.showDialog(getActivity(), text);
    }

    public void dismissLoading() {
        DialogUtil.dismissDialog();
    }
}
