package org.ox.base;

import android.app.Activity;

/**
 * The SDK's own one-key login page. It has no layout of its own: AuthLoginController sees it
 * through the activity lifecycle callbacks and puts the themed login layout in place.
 */
public class OxLoginActivity extends Activity {
}
