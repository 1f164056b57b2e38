package com.lanvetia.jupaoapp;

import android.app.Activity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's device where Robolectric's shadows differ from Android, registered for the tests and
 * the start in src/test/resources/robolectric.properties.
 */
public final class HostShadows {

    private HostShadows() {
    }

    /** Back, when no one else handles it, calls the screen's own finish(), as Android does. */
    @Implements(Activity.class)
    public static class ActivityShadow extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected void onBackPressed() {
            activity.finish();
        }
    }

    /**
     * Android's own TabHost and TabSpec run: Robolectric's keeps a list of tabs that clearAllTabs
     * leaves, and tab indicators that a tap does not switch. With the real ones, the app's tabs
     * are rebuilt in place and a tab is chosen by its index or by a tap on its indicator.
     */
    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }
}
