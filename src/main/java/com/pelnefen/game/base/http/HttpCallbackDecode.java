package com.pelnefen.game.base.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.http.client.HttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the game SDK's requests. The answer is the JSON object
 * {"code": ..., "msg": "...", "data": ...}: code 200 hands data, read as T, to onDataSuccess;
 * any other code, an unreadable answer or a failed request goes to onFailure with the code and
 * message. onFinish follows either way. With setShowTs(true) the failure message is toasted.
 * The authkey of the request's params is kept with the callback.
 */
public abstract class HttpCallbackDecode<T> implements HttpCallback {

    public static final String SUCCESS_CODE = "200";

    protected Context context;
    protected String authKey;
    private boolean showTs;
    private final Type dataType;

    public HttpCallbackDecode(Context context, String authKey) {
        this.context = context;
        this.authKey = authKey;
        Type superType = getClass().getGenericSuperclass();
        dataType = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    public abstract void onDataSuccess(T data);

    @Override
    public void onResponse(String body) {
        String code;
        String msg;
        T data = null;
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsString() : "";
            msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
            JsonElement element = json.get("data");
            if (SUCCESS_CODE.equals(code) && element != null && !element.isJsonNull()) {
                data = new Gson().fromJson(element, dataType);
            }
        } catch (RuntimeException e) {
            onFailure("-1", "bad response: " + e.getMessage());
            return;
        }
        if (SUCCESS_CODE.equals(code)) {
            onDataSuccess(data);
        } else {
            onFailure(code, msg);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (showTs && context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
    }
}
