// Small replacement of the Leto game SDK's exchange screen for this project: it shows
// ExchangeFragment.
package com.vallavan.lib.leto.mgc;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class ExchangeActivity extends FragmentHostActivity {

    public static void start(Context context) {
        start(context, ExchangeActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return new ExchangeFragment();
    }
}
