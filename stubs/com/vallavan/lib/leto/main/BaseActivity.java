// Small replacement of the Leto game SDK's base activity for this project: an activity with the SDK
// loading dialog.
package com.vallavan.lib.leto.main;

import androidx.fragment.app.FragmentActivity;

import com.pelnefen.game.base.util.DialogUtil;

public class BaseActivity extends FragmentActivity {

    public void showLoading(boolean cancelable, String text) {
        DialogUtil.showDialog(this, text);
    }

    public void dismissLoading() {
        DialogUtil.dismissDialog();
    }
}
