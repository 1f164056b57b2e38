/*
 * Resolves a folder inside the app's external Downloads files directory, with the given subfolder
 * appended, and creates it on disk when needed. getDataFolder caches the path once it resolves,
 * while reinitFolder always recomputes it. When getExternalFilesDir returns null, for example
 * because external storage is unavailable, the data folder stays null.
 */
package vip.ddmao.soft.fmsdk.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FMFileInternal {
    private String m_storageFolder = null;
    private String m_dataFolder = null;
    private Context m_ctx = null;

    /**
     * storageFolder is joined to the directory path as plain text, so it needs its own separators,
     * as in "/tmsdk/".
     */
    public FMFileInternal(Context context, String storageFolder) {
        this.m_ctx = context.getApplicationContext();
        this.m_storageFolder = storageFolder;
    }

    /**
     * While the folder is still unresolved, every call tries again, so a later call can succeed
     * after storage becomes available.
     */
    public String getDataFolder() {
        if (TextUtils.isEmpty(this.m_dataFolder)) {
            String discFolder = getDiscFolder(this.m_ctx);
            if (!TextUtils.isEmpty(discFolder)) {
                this.m_dataFolder = (discFolder + this.m_storageFolder);
                File file = new File(this.m_dataFolder);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }
        return this.m_dataFolder;
    }

    public void reinitFolder() {
        String discFolder = getDiscFolder(this.m_ctx);
        if (!TextUtils.isEmpty(discFolder)) {
            this.m_dataFolder = (discFolder + this.m_storageFolder);
            File file = new File(this.m_dataFolder);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    public static String getDiscFolder(Context context) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (file != null) {
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getPath();
        }
        return null;

    }
}
