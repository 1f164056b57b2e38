// Stand-in for the Shanhu (Tencent) coin-ad SDK for this project: init succeeds quietly; no ads are fetched.
package com.tencent.ep.shanhuad.adpublic.models;

/** What an ad shows: texts, picture urls, and the app it offers. */
public class AdMetaInfo {
    public String title;
    public String desc;
    public String icon;
    public String image;
    private String downLoadUrl;
    private String packageName;

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
