package net.http.client;

/**
 * Small replacement of the game SDK's HTTP library for this project: what a request reports, on
 * the Android main thread. onResponse gets the body of an HTTP 2xx answer; onFailure gets the
 * HTTP status (or "-1" when no answer came) and a message; onFinish comes last either way.
 */
public interface HttpCallback {

    void onResponse(String body);

    void onFailure(String code, String msg);

    void onFinish();
}
