package org.ox.base;

import android.app.Activity;
import android.view.View;

/**
 * Hooks into the login authorization page: its lifecycle, and the moment its layout is in place.
 */
public abstract class OxAuthLoginActivityCallbacks {

    public abstract void onLayoutCompleted(Activity authPage, View contentView);

    public abstract void onLayoutError(String logTag, Exception e);

    /** Called when the login button is clicked with the agreement checked. */
    public void onClickLoginListener() {
    }

    /** Return true to show a loading display of your own instead of the built-in animation. */
    public boolean onStartLoginLoading(Activity activity) {
        return false;
    }

    /** Return true when you stop your own loading display yourself. */
    public boolean onStopLoginLoading() {
        return false;
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
