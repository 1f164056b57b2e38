/*
 * Runs when an expiry callback fires: it asks the server for a log-upload command, uploads the
 * matching local log files and then prunes old logs. The command request and each upload carry the
 * common SDK parameters. A command is acted on only when it has code 00000, a non-empty command
 * JSON, a valid time range and a relative log folder. An uploaded file is deleted only when the
 * upload reply also carries code 00000. Exceptions are caught, so a failed request never reaches
 * the caller.
 */
package org.ox.logupload;

import android.text.TextUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.selmevik.ExpiryCallback;
import org.selmevik.StringUtils;
import org.json.JSONObject;
import org.ox.auth.AuthSdk;
import org.ox.auth.cache.CacheStore;
import org.ox.logger.Logger;
import org.ox.auth.util.FileUtil;
import org.ox.auth.util.HttpClient;
import org.ox.auth.util.JsonUtil;
import org.ox.auth.util.UploadClient;

public final class LogUploadTask implements ExpiryCallback {

    /**
     * Set after the first prune that manages to list the folder, so each instance prunes at most
     * once.
     */
    private boolean cleaned = false;

    @Override
    public final void onExpired() {
        try {
            // Until the SDK is initialised no command is fetched, but old logs are still pruned.
            if (AuthSdk.getInstance().isInitialized()) {
                final Map<String, Object> params = new HashMap<>();
                AuthSdk.fillCommonParams(params);

                JSONObject object = JsonUtil.parse(HttpClient.post(
                        AuthSdk.getInstance().buildUrl(AuthSdk.getInstance().getServiceUrl("path_command_push")),
                        new JSONObject(params).toString(),
                        AuthSdk.getInstance().getTimeout(),
                        null));
                List<File> files = null;
                if (object != null) {
                    String code = object.optString("code");
                    String command = object.optString("command");
                    if ("00000".equals(code) && !TextUtils.isEmpty(command)) {
                        JSONObject map = JsonUtil.parse(command);
                        if (map != null) {
                            long begin_time = map.optLong("begin_time");
                            long end_time = map.optLong("end_time");
                            String log_type = map.optString("log_type");
                            // A missing log_type means the default oxLog/ folder.
                            if (TextUtils.isEmpty(log_type)) {
                                log_type = "oxLog/";
                            }
                            new StringBuilder("mapIndexCommand: ").append(map.toString());
                            Logger.init();
                            // Both times must be non-zero and in order, and the folder must pass
                            // isRelativeLogPath. For example, begin 100 and end 50 uploads
                            // nothing. When all checks pass, the range and folder go to
                            // FileUtil.listFiles.
                            if (begin_time != 0 && end_time != 0 && begin_time <= end_time
                                    && isRelativeLogPath(log_type)) {
                                files = FileUtil.listFiles(CacheStore.getInstance().getDir(log_type), begin_time, end_time);
                            }
                            if (files != null) {
                                uploadLogFiles(files);
                            }
                        }
                    }
                }
            }
            // Reached after any command outcome; an exception earlier in the try skips it.
            cleanOldLogs();
        } catch (Exception e) {
            e.getMessage();
            Logger.init();
        }
    }

    /**
     * Rejects absolute paths and any ".." segment, splitting on both slash kinds. For example,
     * "oxLog/" passes, "a/../b" splits into a, .. and b and fails, and "/tmp" fails on its first
     * character.
     */
    private static boolean isRelativeLogPath(String path) {
        if (path.startsWith("/") || path.startsWith("\\") || new File(path).isAbsolute()) {
            return false;
        }
        for (String part : path.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uploads each file in its own request under the form field logFile, keyed by the file name. A
     * failure on one file is caught and the loop moves on to the next.
     */
    private static void uploadLogFiles(List<File> files) {
        String uploadUrl = AuthSdk.getInstance().buildUrl(AuthSdk.getInstance().getServiceUrl("path_client_log"));
        File file;
        for (int i = 0; i < files.size(); i++) {
            file = files.get(i);
            try {

                final Map<String, Object> params = new HashMap<>();
                AuthSdk.fillCommonParams(params);

                final Map<String, Map<String, byte[]>> fileMap = new HashMap<>();
                Map<String, byte[]> files2 = new HashMap<>();
                byte[] bytes = FileUtil.readBytes(file);
                files2.put(file.getName(), bytes);
                fileMap.put("logFile", files2);

                String result = "";
                byte[] response = UploadClient.upload(uploadUrl, null, params, fileMap, 4000);
                // result stays empty for a null or empty reply.
                if (response != null && response.length > 0) {
                    result = StringUtils.fromBytes(response, "utf-8");
                }
                new StringBuilder("upLoadLogFile result: ").append(result);
                Logger.init();
                JSONObject object = JsonUtil.parse(result);
                // A file is removed only after the server confirms with code 00000, so a failed
                // upload keeps the file for a later command.
                if (object != null && "00000".equals(object.opt("code"))) {
                    file.delete();
                }
            } catch (Exception e) {
                new StringBuilder("upLoadLogFile").append(e.getMessage());
                Logger.init();
            }
        }
    }

    /**
     * Deletes each entry in the default oxLog/ folder that was last modified more than four days
     * before now. For example, a file changed five days ago goes and one changed three days ago
     * stays. A folder that cannot be listed leaves cleaned false, so the next call tries again.
     */
    private void cleanOldLogs() {
        if (cleaned) {
            return;
        }

        File logFolder = CacheStore.getInstance().getDir("oxLog/");
        File[] files = logFolder.listFiles();
        if (files == null) {
            return;
        }
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -4);
        Date oldDate = calendar.getTime();
        for (File f : files) {
            if (f.lastModified() < oldDate.getTime()) {
                FileUtil.delete(f);
            }
        }
        cleaned = true;
    }
}
