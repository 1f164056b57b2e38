/*
 * Wraps one static request queue with helpers for form posts, JSON posts, fire-and-forget GET and
 * POST calls, bitmap loads and JSON array loads. The ResponseCallback helpers turn queue results
 * into an onSuccess string or an onError exception. The other helpers take raw response listeners.
 * Requests can carry a tag, and cancelRequests cancels every queued request with that tag in one
 * call.
 */
package com.evrovan.feedads.data.request;

import android.graphics.Bitmap;
import android.util.Log;

import com.evrovan.feedads.data.request.http.toolbox.ImageRequest;
import com.evrovan.feedads.data.request.http.toolbox.JsonArrayRequest;
import com.evrovan.feedads.data.request.http.toolbox.JsonObjectRequest;
import com.evrovan.feedads.data.request.http.toolbox.StringRequest;
import com.evrovan.feedads.data.request.http.toolbox.Volley;
import com.evrovan.feedads.data.request.http.JsonArrayResult;
import com.evrovan.feedads.data.request.http.Request2;
import com.evrovan.feedads.data.request.http.RequestQueue;
import com.evrovan.feedads.data.request.http.Response2;
import com.evrovan.feedads.data.request.http.VolleyError;
import com.evrovan.feedads.util.Logger2;

import java.util.Map;

import org.json.JSONObject;

public class HttpRequester {

    /**
     * Created once when the class loads and shared by every helper, so tags from all callers live
     * in the same queue.
     */
    private static RequestQueue requestQueue = Volley.newRequestQueue();

    private static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Sends params as form fields through getParams; the response string goes to onSuccess, and
     * any VolleyError goes to onError after its stack trace is printed.
     */
    public static void postString(String url, final Map params, final ResponseCallback callback) {
        StringRequest request = new StringRequest(1, url, new Response2.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, new Response2.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                callback.onError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        getRequestQueue().add(request);
    }


    /**
     * The same form post as postString but with null listeners, so the outcome is never reported.
     */
    public static void postSilently(final String url, final Map params) {
        StringRequest request = new StringRequest(1, url, null,
                null) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        getRequestQueue().add(request);
    }

    /**
     * Returns the queued request so postJsonTagged can tag it; the JSON response is turned back
     * into a string for the callback.
     */
    public static Request2 postJson(String url, JSONObject params, final ResponseCallback callback) {

        Response2.ResponseListener<JSONObject> responseListener = new Response2.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSuccess(response.toString());
            }
        };

        Response2.ErrorListener errorListener = new Response2.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        };
        // Logs the full URL and request body under the AdHttp tag.
        Log.d("AdHttp", "url-->" + url + "param-->" + params);
        JsonObjectRequest request = new JsonObjectRequest(url, params, responseListener, errorListener);
        getRequestQueue().add(request);
        return request;
    }

    public static void postJsonTagged(String url, JSONObject params, final ResponseCallback callback,Object tag) {
        Request2 request=postJson(url, params, callback);
        // The tag is set after the request is already queued; cancelAll matches on the tag at the
        // time it is called.
        request.setTag(tag);
    }

    /**
     * A GET whose response is thrown away; errors only print a stack trace.
     */
    public static void getSilently(final String url) {
        StringRequest request = new StringRequest(url, new Response2.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response2.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        getRequestQueue().add(request);
    }

    public static void loadBitmap(String url, Response2.ResponseListener<Bitmap> listener, Response2.ErrorListener error,Object tag) {
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
        ImageRequest request= new ImageRequest(url, listener, 0, 0, Bitmap.Config.RGB_565, error);

        // A null tag leaves the request untagged, so cancelRequests cannot reach it.
        if(tag!=null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    public static void loadJsonArray(String url,Response2.ResponseListener<JsonArrayResult> listener, Response2.ErrorListener error,Object tag){
        JsonArrayRequest request =new JsonArrayRequest(url, listener, error);

        if(tag!=null) {

            request.setTag(tag);

        }
        getRequestQueue().add(request);
    }

    /*
     * 取消带有该标签的请求
     * @param tag : 标签
     */
    public static void cancelRequests(final Object tag) {
        // A null tag is logged and ignored rather than passed to cancelAll.
        if (tag == null) {
            Logger2.log("cancel tag is null");
            return;
        }
        getRequestQueue().cancelAll(tag);
    }
}
