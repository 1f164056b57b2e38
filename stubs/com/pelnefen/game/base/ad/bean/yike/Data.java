// Small replacement of the Leto game SDK's ad server ad for this project: it holds what it is
// given.
package com.pelnefen.game.base.ad.bean.yike;

import com.pelnefen.game.base.ad.bean.mgc.VideoExt;

import java.util.ArrayList;
import java.util.List;
public class Data {

    public String type;
    public String adt;
    public String adId;
    public String adPos;
    public String adPositionId;
    public String appId;
    public String source;
    public String adStyle;
    public String adTitle;
    public String adDescription;
    public String clickUrl;
    public List<String> impression_trackers;
    public List<String> click_tracker;
    public List<Creative> creatives;
    public AppInfo appInfo;
    public Video video;
    public IncVideo incVideo;

    public static class Creative {
        public String url;
    }

    public static class PlayTrackers {
        public List<String> playPercentage;
    }

    public static class Video {
        public String videoUrl;
        public String ctaText;
        public PlayTrackers vpt;
    }

    public static class IncVideo {
        public String videoUrl;
        public int duration;
        public int videoWidth;
        public int videoHeight;
        public List<String> loadedTrackers;
        public List<String> errorTrackers;
        public PlayTrackers playTrackers;
        public String endCardHtml;
        public String endCardUrl;
        public String endCardImg;
        public VideoExt endCardInfo;
    }

    /** The URLs of all the ad's pictures, in order. */
    public List<String> allCreativeUrls() {
        List<String> urls = new ArrayList<>();
        if (creatives != null) {
            for (Creative creative : creatives) urls.add(creative.url);
        }
        return urls;
    }
}
