/*
 * Bridges an external ad service and the app's own ad model. buildCommonParams gathers package,
 * app name, version, device, network and location details into a request parameter map; getCarrier
 * and getNetType turn raw operator and connection strings into numeric codes for it.
 * toMgcAdBeanList converts each usable entry of a parsed response into an MgcAdBean, choosing its
 * ad type, click target, tracking lists and video details. The class holds no state, and its
 * static methods need no particular call order.
 */
package com.pelnefen.game.base.ad.util;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.mgc.FallbackAd;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoExt;
import com.pelnefen.game.base.ad.bean.yike.AppInfo;
import com.pelnefen.game.base.ad.bean.yike.Data;
import com.pelnefen.game.base.ad.bean.yike.YikeAdResult;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.LocationUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.MacUtil;
import com.pelnefen.game.base.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YikeUtil {

    /**
     * Returns a fresh mutable map on each call, so callers can add their own keys. The screen size
     * strings go through Integer.parseInt, so a non-numeric value throws NumberFormatException.
     */
    public static Map<String, Object> buildCommonParams(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put("packName", context.getPackageName());

        String appName;
        // A game container supplies its configured game name, and any other context uses the
        // installed app label for its package. An empty or null result becomes "Leto".
        if (context instanceof ILetoContainer) {
            appName = ((ILetoContainer) context).getAppConfig().getGameName();
        } else {
            appName = BaseAppUtil.getAppName(context, context.getPackageName());
        }
        param.put("appName", TextUtils.isEmpty(appName) ? "Leto" : appName);

        param.put("verCode", DeviceInfo.getVersionCode(context));
        param.put("os", "android");
        param.put("osVersion", DeviceInfo.SdkRelease());
        param.put("carrier", getCarrier(context));
        param.put("conn", getNetType(context));
        param.put("deviceVendor", DeviceInfo.getPhoneBrand());
        param.put("deviceVersion", DeviceInfo.getPhoneModel());
        param.put("imei", DeviceInfo.getIMEI(context));
        param.put("androidId", DeviceInfo.getAndroidID(context));
        param.put("mac", MacUtil.getMacAddress(context));
        param.put("screenWidth", Integer.parseInt(DeviceInfo.getPhoneWidth(context)));
        param.put("screenHeight", Integer.parseInt(DeviceInfo.getPhoneHeight(context)));
        // When no location is available, lat and lon are still sent as 0.0, so the map always
        // carries both keys.
        Location location = LocationUtil.getLocation(context, false);
        if (location != null) {
            param.put("lat", location.getLatitude());
            param.put("lon", location.getLongitude());
        } else {
            param.put("lat", new Double(0));
            param.put("lon", new Double(0));
        }
        param.put("dpi", DeviceInfo.getPhoneDensityDpi(context));
        param.put("ua", DeviceInfo.getUserAgent(context));
        param.put("limit", 1);
        param.put("rt", "c");

        return param;
    }

    /**
     * Maps the operator code from NetUtil.getNop to "1" for the first group of codes and "2" for
     * the second group. Anything else, including null, gives "3"; for example, "46001" returns
     * "2".
     */
    public static String getCarrier(Context context) {
        String nop = NetUtil.getNop(context);
        if ("46000".equals(nop) || "46002".equals(nop) || "46007".equals(nop)) {
            return "1";
        } else if ("46001".equals(nop) || "46006".equals(nop)) {
            return "2";
        } else {
            return "3";
        }
    }

    /**
     * Translates "wifi", "2g", "3g" and "4g" to "1" through "4" and any other value, including
     * null, to "5". Matching is case-sensitive, so "WIFI" yields "5".
     */
    public static String getNetType(Context context) {
        String type = NetUtil.getNetworkType(context);
        if ("wifi".equals(type)) {
            return "1";
        } else if ("2g".equals(type)) {
            return "2";
        } else if ("3g".equals(type)) {
            return "3";
        } else if ("4g".equals(type)) {
            return "4";
        } else {
            return "5";
        }
    }

    /**
     * Builds one MgcAdBean per entry of adResult.data, in response order. adResult.data must be
     * non-null, and adt and adStyle must parse as integers; otherwise the method throws and
     * returns no list. Empty data yields an empty list.
     */
    public static List<MgcAdBean> toMgcAdBeanList(Context context, YikeAdResult adResult) {
        List<MgcAdBean> beans = new ArrayList<>();
        for (Data yikeAd : adResult.data) {
            int adType = Integer.parseInt(yikeAd.adt);
            // Entries whose numeric adt is 3 or less are skipped; for example, "2" is dropped,
            // while "4" continues and later becomes adType 0.
            if (adType <= 3) continue;
            MgcAdBean mgcAd = new MgcAdBean();
            mgcAd.adLogo = yikeAd.source;
            // Only the first creative's url becomes the app icon; a missing or empty creatives
            // list gives an empty string.
            mgcAd.dappIconUrl = yikeAd.creatives != null && !yikeAd.creatives.isEmpty() ? yikeAd.creatives.get(0).url : "";
            AppInfo appInfo = yikeAd.appInfo;
            if (appInfo != null) {
                mgcAd.dappName = appInfo.name;
                mgcAd.dappSize = appInfo.size;
                mgcAd.dappPkgName = appInfo.pkgName;
                mgcAd.dappStartDownloadReportUrls = appInfo.dsul;
                mgcAd.dappDownloadedReportUrls = appInfo.dful;
                mgcAd.dappInstalledReportUrls = appInfo.sful;
                mgcAd.dappOpenedReportUrls = appInfo.dpul;

                // A literal "null" string counts as no deeplink. A present deeplink becomes both
                // deeplinkUrl and the primary clickUrl, and its report list reuses dpul, the same
                // list stored as dappOpenedReportUrls.
                if (!TextUtils.isEmpty(appInfo.deeplink) && !"null".equals(yikeAd.appInfo.deeplink)) {
                    mgcAd.deeplinkUrl = appInfo.deeplink;  //deepLink链接
                    mgcAd.clickUrl = appInfo.deeplink;
                    mgcAd.dappDeepLinkReportUrls = appInfo.dpul;  //deepLink上报链接
                }
            }
            mgcAd.posId = yikeAd.adPos;  //广告位置
            // Style 3 is folded into 2, so downstream code sees one action type for both; other
            // styles pass through unchanged.
            mgcAd.adActionType = Integer.parseInt(yikeAd.adStyle);
            if (mgcAd.adActionType == 3) {
                mgcAd.adActionType = 2;
            }
            mgcAd.adTextContent = yikeAd.adDescription;
            mgcAd.adSubtitle = "";
            mgcAd.adTitle = yikeAd.adTitle;
            mgcAd.adIcon = "https://image.adview.cn/images/adicon.png";
            mgcAd.adActionIconUrl = "";
            mgcAd.adId = yikeAd.adId;
            // The raw click URL is always kept as the alternate, and it becomes clickUrl only when
            // no deeplink filled it above.
            mgcAd.alternateClickUrl = yikeAd.clickUrl;
            if (TextUtils.isEmpty(mgcAd.clickUrl)) {
                mgcAd.clickUrl = yikeAd.clickUrl;
            }

            // 渲染曝光上报
            List<String> impressionReports = yikeAd.impression_trackers;
            // Impression trackers are stored under key "0" of exposeReportUrls; when they are
            // absent, no key is added.
            if (impressionReports != null) {
                mgcAd.exposeReportUrls.put("0", impressionReports);
            }

            mgcAd.adIconUrl = "";
            mgcAd.adPictureUrls = yikeAd.allCreativeUrls();
            mgcAd.adHtmlContent = "";
            mgcAd.clickReportUrls = yikeAd.click_tracker;
            mgcAd.lastResortClickUrl = "";

            // Sets adType from the source type: 4 gives 0, 5 and 6 both give 5 but read different
            // video sources, and 7 gives 4. Larger values leave adType as MgcAdBean initializes
            // it. A video is built only when the matching source video exists, so adType 5 can
            // come with no video.
            switch (adType) {
                case 4:
                    mgcAd.adType = 0;
                    break;

                case 5:
                    mgcAd.adType = 5;
                    if (yikeAd.video != null) {
                        mgcAd.video = new VideoBean();
                        mgcAd.video.xmltype = 2;  //如果vastxml为空，xmltype传2
                        mgcAd.video.vastxml = "";
                        mgcAd.video.videourl = yikeAd.video.videoUrl;
                        mgcAd.video.iconurl = "";
                        mgcAd.video.title = "";
                        mgcAd.video.desc = "";
                        mgcAd.video.duration = 0;
                        mgcAd.video.width = 0;
                        mgcAd.video.height = 0;
                        if (yikeAd.video.vpt != null) {
                            mgcAd.video.playPercentage = yikeAd.video.vpt.playPercentage;
                        }
                        mgcAd.video.ext = new VideoExt();
                        mgcAd.video.ext.preimgurl = "";
                        mgcAd.video.ext.endhtml = "";
                        mgcAd.video.ext.endimgurl = "";
                        mgcAd.video.ext.endiconurl = "";
                        mgcAd.video.ext.endtitle = yikeAd.adTitle;
                        mgcAd.video.ext.enddesc = yikeAd.adDescription;
                        // The end-card button links to the click URL only when the raw adStyle is
                        // "1", checked before the remap above; otherwise the link is empty.
                        mgcAd.video.ext.endbuttonurl = "1".equals(yikeAd.adStyle) ? yikeAd.clickUrl : "";
                        mgcAd.video.ext.endbutton = yikeAd.video.ctaText;
                        // Makes a random comment count: Math.random() lies in [0, 1), so the
                        // result runs from 5000 up to but not including 15000. For example, 0.25
                        // gives 7500, truncated to long.
                        mgcAd.video.ext.endcomments = (long) (5000 + Math.random() * 10000);
                        mgcAd.video.ext.endrating = 5;
                    }
                    break;

                case 6:
                    mgcAd.adType = 5;
                    if (yikeAd.incVideo != null) {
                        mgcAd.video = new VideoBean();
                        mgcAd.video.xmltype = 2;  //如果vastxml为空，xmltype传2
                        mgcAd.video.vastxml = "";
                        mgcAd.video.videourl = yikeAd.incVideo.videoUrl;
                        mgcAd.video.iconurl = "";
                        mgcAd.video.title = yikeAd.adTitle;
                        mgcAd.video.desc = yikeAd.adDescription;
                        mgcAd.video.duration = yikeAd.incVideo.duration;
                        mgcAd.video.width = yikeAd.incVideo.videoWidth;
                        mgcAd.video.height = yikeAd.incVideo.videoHeight;
                        mgcAd.video.loadedtrackers = yikeAd.incVideo.loadedTrackers;
                        mgcAd.video.errortrackers = yikeAd.incVideo.errorTrackers;
                        if (yikeAd.incVideo.playTrackers != null) {
                            mgcAd.video.playPercentage = yikeAd.incVideo.playTrackers.playPercentage;
                        }
                        mgcAd.video.endhtml = yikeAd.incVideo.endCardHtml;
                        mgcAd.video.endurl = yikeAd.incVideo.endCardUrl;
                        mgcAd.video.endimg = yikeAd.incVideo.endCardImg;
                        // The ext block is created only when endCardInfo exists; without it,
                        // video.ext is not set in this case.
                        if (yikeAd.incVideo.endCardInfo != null) {
                            mgcAd.video.ext = new VideoExt();
                            mgcAd.video.ext.endimgurl = yikeAd.incVideo.endCardInfo.endimgurl;
                            mgcAd.video.ext.endiconurl = yikeAd.incVideo.endCardInfo.endiconurl;
                            mgcAd.video.ext.endtitle = yikeAd.incVideo.endCardInfo.endtitle;
                            mgcAd.video.ext.enddesc = yikeAd.incVideo.endCardInfo.enddesc;
                            mgcAd.video.ext.endbuttonurl = yikeAd.incVideo.endCardInfo != null ? yikeAd.incVideo.endCardInfo.endbuttonurl : yikeAd.clickUrl;
                            mgcAd.video.ext.endbutton = yikeAd.incVideo.endCardInfo != null ? yikeAd.incVideo.endCardInfo.endbutton : context.getString(MResource.getIdByName(context, "R.string.leto_view_now"));
                            mgcAd.video.ext.endcomments = yikeAd.incVideo.endCardInfo.endcomments;
                            mgcAd.video.ext.endrating = yikeAd.incVideo.endCardInfo.endrating;
                        }
                    }
                    break;

                case 7:
                    mgcAd.adType = 4;
                    break;

            }

            // Entries whose type is "sdk", matched without regard to case, get a FallbackAd built
            // from the entry's source, position id and app id.
            if ("sdk".equalsIgnoreCase(yikeAd.type)) {
                mgcAd.fallbackAd = new FallbackAd();
                mgcAd.fallbackAd.platform = yikeAd.source;
                mgcAd.fallbackAd.posId = yikeAd.adPositionId;
                mgcAd.fallbackAd.appId = yikeAd.appId;
            }

            beans.add(mgcAd);
        }
        return beans;
    }

}
