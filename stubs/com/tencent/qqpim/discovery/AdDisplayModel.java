// Stand-in for the ad display model of the Shanhu (Tencent) coin-ad SDK for this project.
package com.tencent.qqpim.discovery;

public class AdDisplayModel {
    public String appDownloadUrl;
    public String jumpUrl;
    public String packageName;
}
