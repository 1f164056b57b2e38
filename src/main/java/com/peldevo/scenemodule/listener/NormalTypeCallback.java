/*
 * Turns an OkHttp Response into the callback's result type T. Each constructor records either a
 * Class or a reflective Type. convertResponse sends a Class to parseClass, whether it was given
 * directly or as a Type that is itself a Class. Any other Type, such as a parameterized generic,
 * goes to parseType. parseClass returns String, JSONObject and JSONArray bodies directly and
 * passes any other class to Convert.fromJson.
 */
package com.peldevo.scenemodule.listener;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NormalTypeCallback<T> extends EncryptCallback<T> {

    /**
     * Each constructor sets only one of these and the other stays null; convertResponse checks
     * type for null to choose a path.
     */
    private Class<T> clazz;
    private Type type;

    public NormalTypeCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public NormalTypeCallback(Type type) {
        this.type = type;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    //解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) return parseClass(response, clazz);//解析对象
        else if (type instanceof Class) return parseClass(response, (Class<?>)type);//解析对象
        else return parseType(response, type);//解析对象
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        //noinspection unchecked
        if (rawType == String.class) return (T)body.string();
        else if (rawType == JSONObject.class) return (T)new JSONObject(body.string());
        else if (rawType == JSONArray.class) return (T)new JSONArray(body.string());
        else data = (T) Convert.fromJson(body.string(), rawType);
        response.close();
        return data;
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data;
        try {
            // Feeds the body's character reader to a Gson JsonReader instead of building one
            // String first; the finally block closes the response even if parsing throws.
            JsonReader jsonReader = new JsonReader(body.charStream());
            data = (T) Convert.fromJson(jsonReader, type);
        } finally {
            response.close();
        }
        return data;
    }

}
