/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection: the headers first, then one
 * part per text field, one part per file, and a closing boundary. The whole response body is then
 * read with HttpStreams.readAll.
 */
package org.ox.auth.util;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.selmevik.HttpStreams;

/**
 * multipart/form-data upload: text fields from params, and for each form field in files its named
 * byte contents. Returns the response body, or null on failure.
 */
public final class UploadClient {
    private static final String BOUNDARY = "----OxUploadBoundary7d4a6d158c9";

    private UploadClient() {
    }

    public static byte[] upload(String url, Map<String, String> headers, Map<String, Object> params,
                                Map<String, Map<String, byte[]>> files, int timeout) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The same timeout, in milliseconds, limits both connecting and each read.
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // Caller headers are set after Content-Type, so a Content-Type among them replaces the
            // multipart one along with its boundary.
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    // Each text part is --BOUNDARY, a Content-Disposition line, a blank line, the
                    // value and CRLF. The value goes through string concatenation, so a null
                    // becomes "null"; for example, key "a" with value 1 gives name="a", then CRLF
                    // CRLF, then 1 and CRLF.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            if (files != null) {
                // files maps a form field name to a map of file names to bytes, so one field can
                // carry several files, each sent as its own part.
                for (Map.Entry<String, Map<String, byte[]>> field : files.entrySet()) {
                    for (Map.Entry<String, byte[]> file : field.getValue().entrySet()) {
                        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                                + "\"; filename=\"" + file.getKey()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        out.write(file.getValue());
                        out.write("\r\n".getBytes("UTF-8"));
                    }
                }
            }
            // The closing boundary has two trailing dashes; without it the server would see an
            // unfinished body.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.flush();
            out.close();
            // getInputStream throws for error statuses such as 404 or 500, and the catch turns
            // that into null, just as it does for any I/O failure.
            InputStream in = conn.getInputStream();
            return HttpStreams.readAll(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                // disconnect runs on success and failure alike, after the body has been read.
                conn.disconnect();
            }
        }
    }
}
