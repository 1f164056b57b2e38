// Small replacement of the Leto game SDK's extended ad settings for this project: it holds what it
// is given.
package com.vallavan.lib.leto.api.adext;

public class ExtendedAd {

    /** The settings of an extended ad as the game page gives them. */
    public static class AdListener {
        public String clientKey;
        public String appId;
        public String adPlatformId;
        public String reportSource;
        public String buttonColor;
        public String claimText;
        public boolean claimEnabled;
        public boolean openedApp;
    }
}
