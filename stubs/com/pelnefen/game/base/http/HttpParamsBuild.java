// Small replacement of the Leto game SDK's request params for this project: a request bean JSON as
// form params.
package com.pelnefen.game.base.http;

import com.pelnefen.game.base.util.MD5;

import sdk.net.http.params.CommonHttpParams;

public class HttpParamsBuild {

    private final String json;

    public HttpParamsBuild(String json) {
        this(json, true);
    }

    /** encrypt: whether the SDK would encrypt the body; its encryption is not known here. */
    public HttpParamsBuild(String json, boolean encrypt) {
        this.json = json;
    }

    /** The request body: the bean's JSON as the "data" param (the SDK's encryption is not known here). */
    public CommonHttpParams getHttpParams() {
        return new CommonHttpParams().put("data", json);
    }

    /** The key that the answer is checked with: the MD5 of the JSON. */
    public String getAuthkey() {
        return MD5.md5(json == null ? "" : json);
    }
}
