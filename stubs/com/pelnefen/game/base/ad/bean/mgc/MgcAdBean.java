// Small replacement of the Leto game SDK's ad for this project: it holds what it is given.
package com.pelnefen.game.base.ad.bean.mgc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
public class MgcAdBean implements Serializable {

    public int adType;
    public int adActionType;
    public String adId;
    public String posId;
    public String adLogo;
    public String adTitle;
    public String adSubtitle;
    public String adTextContent;
    public String adIcon;
    public String adIconUrl;
    public String adActionIconUrl;
    public String adHtmlContent;
    public List<String> adPictureUrls;
    public String clickUrl;
    public String alternateClickUrl;
    public String lastResortClickUrl;
    public String deeplinkUrl;
    public String mgcClickReportUrl;
    public List<String> clickReportUrls;
    public Map<String, List<String>> exposeReportUrls = new HashMap<>();
    public String dappName;
    public String dappSize;
    public String dappPkgName;
    public String dappIconUrl;
    public List<String> dappStartDownloadReportUrls;
    public List<String> dappDownloadedReportUrls;
    public List<String> dappInstalledReportUrls;
    public List<String> dappOpenedReportUrls;
    public List<String> dappDeepLinkReportUrls;
    public VideoBean video;
    public FallbackAd fallbackAd;
}
