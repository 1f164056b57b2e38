/*
 * Stores small values as UTF-8 text files under the app's internal files directory. There is a
 * shared "temp" root, a subfolder per user named by the current login id, and a game_info
 * subfolder. The directory getters create missing folders on demand and return null for a null
 * context; the load and save helpers then return an empty string or do nothing. The app id is kept
 * instead in the directory from StorageUtil.getLetoDir. loadUserInfo parses the DEFAULT_USER_INFO
 * file in the shared root back into a LoginResultBean with Gson.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginManager;

import java.io.File;

public class LetoFileUtil {
	public static final String CACHE_ROOT = "temp";
	public static final String CACHE_APP_ID = "channel_id";
	public static final String CACHE_GAME_INFO = "game_info";
	public static final String DEFAULT_USER_INFO = "DEFAULT_USER_INFO";

	/**
	 * Removes fileName from the shared temp root only. A missing file or a null context is a
	 * no-op, and the result of delete is ignored.
	 */
	public static void deleteFile(Context context, String fileName){
		if(context == null){
			return;
		}
		File root = new File(context.getFilesDir(), CACHE_ROOT);
		File f = new File(root, fileName);
		if(f.exists()){
			f.delete();
		}
	}

    /**
     * Reads from StorageUtil's directory, not from the temp root. Returns "" when that directory
     * is null, and otherwise whatever FileUtil.readContent yields.
     */
    public static String getAppId(Context context) {
        File r = StorageUtil.getLetoDir(context);
        if (r == null){
            return "";
        }
        File f = new File(r, CACHE_APP_ID);
        return FileUtil.readContent(f);
    }

	/**
	 * The folder is named by LoginManager.getUserId, so values saved under one user id are not
	 * visible under another.
	 */
	public static File getCurrentUserCacheDir(Context context){
		return getUserCacheDir(context, LoginManager.getUserId(context));
	}

	public static File getGameInfoCacheDir(Context context) {
		File r = getLetoCacheDir(context);
		if(r != null) {
			File cacheDir = new File(r, CACHE_GAME_INFO);
			if (!cacheDir.exists() || !cacheDir.isDirectory()) {
				// Creates the folder, and any missing parents, the first time it is requested.
				cacheDir.mkdirs();
			}
			return cacheDir;
		}
		return null;
	}

	public static File getLetoCacheDir(Context context) {
	    if(context == null){
	        return null;
        }
        File f = new File(context.getFilesDir(), CACHE_ROOT);
        // getFilesDir is the parent, so a single mkdir is enough for the one-level temp root.
        if (!f.exists()) {
            f.mkdir();
        }
        return f;
    }

    public static File getUserCacheDir(Context context, String userId) {
        File r = getLetoCacheDir(context);
        if(r == null){
            return null;
        }
        // userId is used directly as a path segment; for example, id "1001" gives files/temp/1001.
        File cacheDir = new File(r, userId);
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

	/**
	 * Looks only in the shared temp root, not in the per-user folder. Any exception counts as the
	 * file being absent.
	 */
	public static boolean hasCacheFile(Context context, String fileName) {
		try {
			File r = getLetoCacheDir(context);
			if(r == null){
				return false;
			}
			File f = new File(r, fileName);
			return f.exists();
		} catch (Exception e) {
		    return false;
		}
	}

    /**
     * Reads fileName from the current user's folder and returns "" when that folder can't be
     * resolved.
     */
    public static String loadStringForCurrentUser(Context context, String fileName) {
        File r = getCurrentUserCacheDir(context);
        if(r == null){
            return "";
        }
        File f = new File(r, fileName);
        return FileUtil.readContent(f);
    }

	public static String loadStringFromFile(Context context, File file) {
		return FileUtil.readContent(file);
	}

    public static String loadStringFromFile(Context context, String fileName) {
        File r = getLetoCacheDir(context);
        if(r == null){
            return "";
        }
        File f = new File(r, fileName);
        return FileUtil.readContent(f);
    }

    /**
     * Returns null when the stored text is null or empty, or is not valid JSON for
     * LoginResultBean. A syntax error is printed, not thrown.
     */
    public static LoginResultBean loadUserInfo(Context context){
        String json = LetoFileUtil.loadStringFromFile(context, DEFAULT_USER_INFO);
        if(!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<LoginResultBean>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveAppId(Context context, String appId) {
	    if(context == null){
	        return;
        }
        File r = StorageUtil.getLetoDir(context);
        if(r == null){
            return;
        }
        File f = new File(r, CACHE_APP_ID);
        FileUtil.write(f, appId, "utf-8");
    }

	/**
	 * Writes the number as decimal text in the shared root; for example, 42 becomes the file
	 * content "42".
	 */
	public static void saveInt(Context context, int param, String fileName) {
		File r = getLetoCacheDir(context);
		if(r == null){
			return;
		}
		File file = new File(r, fileName);
		FileUtil.write(file, String.valueOf(param), "utf-8");
	}

	public static void saveIntForCurrentUser(Context context, int param, String fileName) {
		File r = getCurrentUserCacheDir(context);
		if(r == null){
			return;
		}
		File file = new File(r, fileName);
		FileUtil.write(file, String.valueOf(param), "utf-8");
	}

	public static void saveJson(Context context,String json, String fileName) {
		if(context == null){
			return;
		}
		File r = getLetoCacheDir(context);
		if(r == null){
			return;
		}
		File file = new File(r, fileName);
		FileUtil.write(file, json, "utf-8");
	}

	/**
	 * Writes the text into the given file exactly as passed. No directory lookup happens, so the
	 * caller chooses the location.
	 */
	public static void saveJson(String appId, File file) {
		FileUtil.write(file, appId, "utf-8");
	}

	public static void saveJsonForCurrentUser(Context context,String fileName, String json) {
		File r = getCurrentUserCacheDir(context);
		if(r == null){
			return;
		}
		File file = new File(r, fileName);
		// The extra false argument is passed through to FileUtil.write. This is the only save
		// helper that logs when the write reports failure.
		boolean saveResult = FileUtil.write(file, json, "utf-8", false);
		if(!saveResult) {
			LetoTrace.d("Page","save json fail for current user. ----fileName = " + fileName);
		}
	}

	/**
	 * Like saveIntForCurrentUser, this writes the long as decimal text in the current user's
	 * folder.
	 */
	public static void saveLongForCurrentUser(Context context, long param, String fileName) {
		File r = getCurrentUserCacheDir(context);
		if(r == null){
			return;
		}
		File file = new File(r, fileName);
		FileUtil.write(file, String.valueOf(param), "utf-8");
	}

    public static void saveString(Context context, String param, String fileName) {
        if(context == null){
            return;
        }
        File r = getLetoCacheDir(context);
        if(r == null){
            return;
        }
        File file = new File(r, fileName);
        FileUtil.write(file, param, "utf-8");
    }

}
