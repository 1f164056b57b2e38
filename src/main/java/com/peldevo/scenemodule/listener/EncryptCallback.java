package com.peldevo.scenemodule.listener;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

/**
 * The base of the module's OkGo callbacks: a failed request is logged, and the subclass decides
 * what else it does.
 */
public abstract class EncryptCallback<T> extends AbsCallback<T> {

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (response.getException() != null) {
            com.peldevo.scenemodule.util.LogUtil.e("request failed: " + response.getException().getMessage());
        }
    }
}
