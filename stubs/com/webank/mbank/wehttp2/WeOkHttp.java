// Stand-in for the WeBank HTTP client (wehttp2) of the face verification SDK for this project:
// it makes no requests here.
package com.webank.mbank.wehttp2;

public class WeOkHttp {
    private final WeConfig config = new WeConfig();

    public WeConfig config() {
        return config;
    }

    public BodyReq post(String url) {
        return new BodyReq();
    }

    /** A POST with a JSON body: it is not sent, so it fails as a network error. */
    public static class BodyReq implements WeReq {
        public BodyReq bodyJson(Object body) {
            return this;
        }

        public <T> void execute(Class<T> type, final WeReq.Callback<T> callback) {
            final WeReq req = this;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(req);
                    callback.onFailed(req, ErrType.NETWORK, -1, "not available", null);
                    callback.onFinish();
                }
            });
        }
    }
}
