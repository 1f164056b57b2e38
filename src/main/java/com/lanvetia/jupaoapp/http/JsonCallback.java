package com.lanvetia.jupaoapp.http;

import com.google.gson.Gson;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the body with Gson into the type the subclass names (new JsonCallback<LjbResponse<X>>()
 * {...}). A code other than 1 reaches onError with the server's msg as the exception's message,
 * except the step-sync codes 40840/40841 that the callers handle in onSuccess. An expired token
 * (TOKEN_EXPIRED) also posts the event 1005 that HomeActivity answers with a token refresh.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    public static final int CODE_SUCCESS = 1;
    public static final int TOKEN_EXPIRED = 40102;

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data;
        try {
            data = new Gson().fromJson(body.charStream(), type);
        } finally {
            response.close();
        }
        if (data instanceof LjbResponse) {
            LjbResponse<?> ljb = (LjbResponse<?>) data;
            int code = ljb.getCode();
            if (code == CODE_SUCCESS || code == 40840 || code == 40841) return data;
            if (code == TOKEN_EXPIRED) throw new TokenExpiredException(ljb.getMsg());
            throw new IllegalStateException(ljb.getMsg());
        }
        return data;
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (response.getException() instanceof TokenExpiredException) {
            RxBus.getDefault().post(new MessageEvent(1005));
        }
    }

    static class TokenExpiredException extends IllegalStateException {
        TokenExpiredException(String msg) {
            super(msg);
        }
    }
}
