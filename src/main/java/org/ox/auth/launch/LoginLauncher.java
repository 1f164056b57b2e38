package org.ox.auth.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the login authorization page; from a context that is not an Activity it starts a new task.
 */
public final class LoginLauncher {

    public void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
