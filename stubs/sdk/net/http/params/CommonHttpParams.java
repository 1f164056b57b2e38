package sdk.net.http.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small replacement of the game SDK's HTTP library for this project: the parameters and headers
 * of one request. buildParams() gives them as "?k=v&k2=v2" (URL-encoded), and just "?" when there
 * are none.
 */
public class CommonHttpParams {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public CommonHttpParams put(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return this;
    }

    public CommonHttpParams putHeader(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public StringBuilder buildParams() {
        StringBuilder sb = new StringBuilder("?");
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 1) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb;
    }
}
