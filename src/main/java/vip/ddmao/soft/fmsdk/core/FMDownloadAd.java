/*
 * Keeps the download ads that ShanHuAD offers, minus any ignored ones, with an index to the
 * current one, and a main-thread handler that turns the message codes listed below into listener
 * calls. Manager maps each current ad's key to its FMDownloadAd so other code can find it; put
 * runs on every change of the current ad. load must run first: until it does, the list is empty
 * and exchange and setMetaInfo do nothing.
 */
package vip.ddmao.soft.fmsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ep.shanhuad.adpublic.ShanHuAD;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One "download to earn" ad: loads the offered ads (skipping ignored ones), shows the current one,
 * and reports its download and install, which FMH5Browser and FMReceiver send to its handler
 * (7 download started, 8 failed, 9 progress, 10 downloaded, 11 install started, 12 installed,
 * 13 install reported).
 */
public class FMDownloadAd {

    /**
     * Static, so an ignore call affects every instance; it holds Manager.getKey values.
     */
    private static final Set<String> ignored = new HashSet<>();

    private final Context context;
    private final List<AdMetaInfo> metaInfoList = new ArrayList<>();
    private int index;
    private AdDisplayModel displayModel;
    private String packageName;
    private FMADListener listener;
    /**
     * Built on the main looper, so listener calls run on the UI thread whichever thread sends the
     * message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (listener == null) {
                return;
            }
            // Only codes 7, 8, 9, 10 and 12 reach the listener; any other code is dropped.
            switch (msg.what) {
                case 7:
                    listener.onActive();
                    break;
                case 8:
                    // String.valueOf turns a null obj into the text "null".
                    listener.onError(-1, String.valueOf(msg.obj));
                    break;
                case 9:
                    // The sender must put an Integer in obj, or this cast throws.
                    listener.onDownloadProgress((Integer) msg.obj);
                    break;
                case 10:
                    listener.onDownloadFinish();
                    break;
                case 12:
                    listener.onInstalled();
                    break;
                default:
                    break;
            }
        }
    };

    public FMDownloadAd(Context context) {
        this.context = context;
    }

    public void setAdListener(FMADListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the listener and rebuilds the list from scratch, so an ad ignored since the last
     * load is now left out.
     */
    public void load(FMADListener listener) {
        this.listener = listener;
        metaInfoList.clear();
        for (AdMetaInfo info : ShanHuAD.getDownloadAds(context)) {
            if (!ignored.contains(Manager.getKey(info))) {
                metaInfoList.add(info);
            }
        }
        index = 0;
        // With nothing left, onError is reported and the ad is never registered with Manager.
        if (metaInfoList.isEmpty()) {
            listener.onError(-1, "没有可展示的广告");
            return;
        }
        // Registered before onADLoad, so the listener can already be found through Manager.
        Manager.put(this);
        listener.onADLoad(getMetaInfo());
    }

    public void show(ViewGroup container, View adView) {
        Manager.last = this;
        // Replaces any click listener the view already had.
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClick();
            }
        });
        if (listener != null) {
            listener.onADShow();
        }
    }

    /** Moves to the next ad on offer. */
    public void exchange() {
        if (!metaInfoList.isEmpty()) {
            // Wraps around: with 3 ads, index 2 goes to 0.
            index = (index + 1) % metaInfoList.size();
            // The saved package belonged to the previous ad. The keys of ads shown before stay
            // mapped in Manager too.
            packageName = null;
            Manager.put(this);
        }
    }

    public AdMetaInfo getMetaInfo() {
        return metaInfoList.isEmpty() ? null : metaInfoList.get(index);
    }

    public List<AdMetaInfo> getMetaInfoList() {
        return metaInfoList;
    }

    public void setMetaInfo(AdMetaInfo metaInfo) {
        // indexOf compares with equals; an ad not in the list leaves the index as it is.
        int i = metaInfoList.indexOf(metaInfo);
        if (i >= 0) {
            index = i;
            Manager.put(this);
        }
    }

    public void setDisplayModel(AdDisplayModel displayModel) {
        this.displayModel = displayModel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The installed package when known, else the one the ad offers. */
    public String getFinalPackageName() {
        AdMetaInfo info = getMetaInfo();
        // Reads as packageName if set, else null when there is no ad, else the ad's package.
        return packageName != null ? packageName : info == null ? null : info.getPackageName();
    }

    public Handler getHandler() {
        return handler;
    }

    /** Leaves the ad out of later loads (its app is installed). */
    public static void ignore(AdMetaInfo metaInfo) {
        ignored.add(Manager.getKey(metaInfo));
    }

    public static class Manager {
        /**
         * One entry per key; a later put under the same key replaces the earlier ad.
         */
        private static final Map<String, FMDownloadAd> ads = new HashMap<>();
        private static FMDownloadAd last;

        static void put(FMDownloadAd ad) {
            ads.put(getKey(ad.getMetaInfo()), ad);
        }

        public static String getKey(AdMetaInfo metaInfo) {
            // A null package name gives title, then "|", then desc as the key.
            return metaInfo.getPackageName() != null ? metaInfo.getPackageName() : metaInfo.title + "|" + metaInfo.desc;
        }

        public static FMDownloadAd get(String key) {
            return ads.get(key);
        }

        public static FMDownloadAd getLastDownloadAd() {
            return last;
        }
    }
}
