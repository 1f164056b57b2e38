// Stand-in for the WeBank HTTP client (wehttp2) of the face verification SDK for this project:
// it makes no requests here.
package com.webank.mbank.wehttp2;

import java.io.IOException;

/** A request; its outcome reaches a Callback. */
public interface WeReq {
    enum ErrType {
        NETWORK
    }

    interface Callback<T> {
        void onStart(WeReq req);

        void onSuccess(WeReq req, T result);

        void onFailed(WeReq req, ErrType type, int code, String msg, IOException e);

        void onFinish();
    }
}
