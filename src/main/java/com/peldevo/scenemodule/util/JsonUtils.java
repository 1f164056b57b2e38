/*
 * Builds a JSON object whose single entry holds the encoded common parameters from HttpParamUtils.
 * Also parses JSON text into a given class with Gson after an availability check, returning null
 * for unavailable input or any failure.
 */
package com.peldevo.scenemodule.util;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject setLoginParamsNew(Context context){
        HashMap<String, Object> hashMap=new HashMap<>();
        try {
            hashMap.put("",HttpParamUtils.initCommonParam(context));
            return new JSONObject(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }





    public static <T> T getInfo(String json, Class<T> cls) {
        try {
            if (StringUtilMy.stringAvalable(json)) {
                return new Gson().fromJson(json, cls);
            } else {
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

}
