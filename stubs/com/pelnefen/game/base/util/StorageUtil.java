// Small replacement of the Leto game SDK's storage helper for this project: the SDK directory in
// the app's files.
package com.pelnefen.game.base.util;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    /** The SDK's own directory under the app's files, made on first use; null without a context. */
    public static File getLetoDir(Context context) {
        if (context == null) return null;
        File dir = new File(context.getFilesDir(), "leto");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
