// Part of the stand-in for the WN ad SDK: an ad as the SDK hands it on, held as given.
package com.pelridex.sdk.ad.model;

import java.util.List;

public class AdData {
    public String slotId;
    public String uuid;
    public String adxInfo;
    /** The source platform; empty for the SDK's own exchange. */
    public String platform;
    /** 5 is an app download; 9 and 12 WeChat, 10 Alipay, 11 QQ; others a plain ad. */
    public int adType;
    public int downloadState;
    public String userId;
    public String mediaExtra;
    public Content content;

    public static class Content {
        public List<Creative> creatives;
        public AppInfo appInfo;
    }

    public static class Creative {
        public String title;
        public String description;
        public String accountName;
        public String iconUrl;
        public String logoUrl;
        public String coverUrl;
        public String videoUrl;
        public int videoWidth;
        public int videoHeight;
        /** In seconds. */
        public double videoDuration;
        /** In seconds. */
        public double loadTimeout;
        public String playableUrl;
        public String endCardUrl;
        public String actionText;
        public String downloadingText;
        public String downloadedText;
        public String openText;
        public double score;
        public int commentCount;
    }

    public static class AppInfo {
        public String packageName;
        public String appName;
        public List<String> videoCompleteUrls;
    }
}
