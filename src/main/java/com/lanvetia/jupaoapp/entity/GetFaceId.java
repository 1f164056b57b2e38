/*
 * requestExec posts the param object as a JSON body to the given url through WeOkHttp, then passes
 * the answer, parsed into GetFaceIdResponse, to the callback.
 */
package com.lanvetia.jupaoapp.entity;

import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;

/**
 * The face-check "get faceId" call: the parameters posted as JSON and the answer
 * {"code":"0","msg":"...","result":{"faceId":"..."}}.
 */
public class GetFaceId {

    public static void requestExec(WeOkHttp client, String url, GetFaceIdParam param,
                                   WeReq.Callback<GetFaceIdResponse> callback) {
        client.post(url).bodyJson(param).execute(GetFaceIdResponse.class, callback);
    }

    /**
     * The public field names double as the JSON key names, so renaming a field changes what is
     * sent.
     */
    public static class GetFaceIdParam {
        public String orderNo;
        public String webankAppId;
        public String version;
        public String userId;
        public String sign;
        public String name;
        public String idNo;
    }

    public static class GetFaceIdResponse {
        public String code;
        public String msg;
        public Result result;
    }

    /**
     * result is null when the answer carries no result, so check code before reading faceId.
     */
    public static class Result {
        public String faceId;
    }
}
