// Small replacement of the Leto game SDK's withdraw screen for this project: it shows
// WithdrawFragmentV2.
package com.vallavan.lib.leto.mgc;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class WithdrawActivity extends FragmentHostActivity {

    public static void start(Context context) {
        start(context, WithdrawActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return new WithdrawFragmentV2();
    }
}
