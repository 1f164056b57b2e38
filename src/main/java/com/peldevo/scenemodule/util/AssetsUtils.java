/*
 * Reads text from a bundled asset or a file into one string, and copies an asset byte for byte
 * into the app's private files directory. Both text readers append a newline after every line, so
 * a non-empty result always ends with a newline. On an IOException they print the stack trace and
 * return whatever was read up to that point.
 */
package com.peldevo.scenemodule.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtils {


    public static String getAssetsFileString(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager am = context.getAssets();
        try {
            // InputStreamReader without a charset decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(am.open(fileName)));
            String next = "";
            while (null != (next = reader.readLine())) {
                builder.append(next + "\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static void copyAssetFile(Context context, String assetFileName) {

        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(assetFileName);
            // The target path is the files directory plus the asset name. An asset name containing
            // folders therefore needs those folders to exist, or opening the output fails and the
            // failure is only printed.
            out = new FileOutputStream(context.getFilesDir() + "/" + assetFileName);
            byte buffer[] = new byte[1024];
            int len = -1;
            // Copies in 1024-byte chunks and writes only len bytes, so the last partial chunk adds
            // no leftover buffer data.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases both streams even when the copy failed partway.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public static String getFileString(File file) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file)));
            String next = "";
            while (null != (next = reader.readLine())) {
                builder.append(next + "\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


}
