// Small replacement of the Leto game SDK's withdraw history screen for this project: it shows
// WithdrawHistoryFragmentV2.
package com.vallavan.lib.leto.mgc;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class WithdrawHistoryActivity extends FragmentHostActivity {

    public static void start(Context context) {
        start(context, WithdrawHistoryActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return WithdrawHistoryFragmentV2.create();
    }
}
