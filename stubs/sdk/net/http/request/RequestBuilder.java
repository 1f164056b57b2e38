package sdk.net.http.request;

import android.content.Context;

import net.http.client.HttpCallback;
import net.http.client.HttpRequest;

import sdk.net.http.params.CommonHttpParams;

/**
 * Small replacement of the game SDK's HTTP library for this project: a request set up step by
 * step and sent with {@link HttpRequest}. type 1 sends the params as a POST form; any other type
 * sends a GET with the params in the query.
 */
public class RequestBuilder {

    private final HttpRequest.Builder builder = new HttpRequest.Builder();

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder params(CommonHttpParams params) {
        builder.params(params);
        return this;
    }

    public RequestBuilder type(int type) {
        builder.post(type == 1);
        return this;
    }

    public RequestBuilder callback(HttpCallback callback) {
        builder.callback(callback);
        return this;
    }

    public RequestBuilder context(Context context) {
        builder.context(context);
        return this;
    }

    public void send() {
        builder.execute();
    }
}
