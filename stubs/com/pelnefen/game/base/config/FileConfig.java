// Small replacement of the Leto game SDK's file paths for this project: where downloaded APKs are
// kept.
package com.pelnefen.game.base.config;

import android.content.Context;
import android.os.Environment;

import com.pelnefen.game.base.util.MD5;

import java.io.File;

public class FileConfig {

    /** Where the APK of the download URL is kept: the app's download folder, named by the URL's MD5. */
    public static String getApkFilePath(Context context, String url) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(String.valueOf(url)) + ".apk").getAbsolutePath();
    }

    /** Where the APK is written while it downloads. */
    public static String getApkFileTempPath(Context context, String url) {
        return getApkFilePath(context, url) + ".tmp";
    }
}
