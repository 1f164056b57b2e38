/*
 * Handles the ad H5 page callbacks. openH5 opens a plain URL. openAppDetailPage finds the
 * FMDownloadAd registered for the ad and copies in the latest models. With no jump URL and a
 * download URL set, it launches the app if installed, or else starts an FMDownloadCore whose
 * listener forwards every event to that ad's handler as a numbered message. Otherwise it opens the
 * jump URL.
 */
package vip.ddmao.soft.fmsdk.core;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.ep.shanhuad.adpublic.H5BrowserListener;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;

import vip.ddmao.soft.fmsdk.FMEntry;

public class FMH5Browser implements H5BrowserListener {
    public FMH5Browser(){

    }

    @Override
    // h5 回调该函数，执行打开h5 页面的动作
    public void openH5(String optUrl) {
        FMLogger.d("open h5 url:" + optUrl);

        FMPackage.launchUri(FMEntry.getApplicationContext(), optUrl);
    }

    @Override
    // h5 回调该函数，执行点击应用下载功能
    public void openAppDetailPage(AdMetaInfo adMetaInfo, AdDisplayModel adDisplayModel) {
        FMLogger.d("H5Impl openAppDetailPage: "+adMetaInfo.title+"|jumpUrl="+adDisplayModel.jumpUrl+"|downloadUrl="+adDisplayModel.appDownloadUrl);

        // Nothing happens unless an FMDownloadAd has already been stored in the Manager under this
        // ad's key.
        FMDownloadAd qfDownloadAd = FMDownloadAd.Manager.get(FMDownloadAd.Manager.getKey(adMetaInfo));

        if(qfDownloadAd == null){
            return;
        }

        qfDownloadAd.setDisplayModel(adDisplayModel);
        qfDownloadAd.setMetaInfo(adMetaInfo);

        String jumpUrl = adDisplayModel.jumpUrl;

        // An empty jump URL together with a download URL means download or launch; a non-empty
        // jump URL always takes the browser path below.
        if (TextUtils.isEmpty(jumpUrl) && adDisplayModel.appDownloadUrl != null) {
            // An app that is already installed is launched instead of being downloaded again.
            if (FMPackage.isPackageInstalled(FMEntry.getApplicationContext(), adDisplayModel.packageName)) {
                FMPackage.launchApk(FMEntry.getApplicationContext(), adDisplayModel.packageName);
                return;
            }

            FMDownloadCore core = new FMDownloadCore(FMEntry.getApplicationContext(), adMetaInfo, adDisplayModel);
            // Events map to handler message codes: 7 start, 9 progress with an Integer, 8 failure
            // with the text, 11 install start, 10 downloaded with the file path.
            core.setDownloadListener(new FMDownloadCore.FMDownloadListener() {
                @Override
                public void onDownloadStart(AdMetaInfo model, AdDisplayModel displayModel) {
                    qfDownloadAd.getHandler().sendEmptyMessage(7);
                    FMLogger.d("onDownloadStart...");
                }

                @Override
                public void onDownloadProgress(AdMetaInfo model, AdDisplayModel displayModel, int progress) {
                    FMLogger.d("onDownloadProgress progress=" + progress);
                    Message message = new Message();
                    message.what = 9;
                    message.obj = progress;
                    qfDownloadAd.getHandler().sendMessage(message);
                }

                @Override
                public void onDownloadFail(AdMetaInfo model, AdDisplayModel displayModel, String message) {
                    FMLogger.e("onDownloadFail message=" + message);
                    Message m = new Message();
                    m.what = 8;
                    m.obj = message;
                    qfDownloadAd.getHandler().sendMessage(m);
                }

                @Override
                public void onInstallStart(AdMetaInfo model, AdDisplayModel displayModel) {
                    qfDownloadAd.getHandler().sendEmptyMessage(11);
                    FMLogger.d("onInstallStart...");
                }

                @Override
                public void onDownloaded(AdMetaInfo model, AdDisplayModel displayModel, String path) {
                    FMLogger.d("onDownloaded...");
                    Message message = new Message();
                    message.what = 10;
                    message.obj = path;
                    qfDownloadAd.getHandler().sendMessage(message);
                }
            });

            // If the same URL is already downloading, start returns without any callback, so the
            // handler gets no new messages.
            core.start();

            return;
        }

        // With neither URL set, the call does nothing.
        if(TextUtils.isEmpty(jumpUrl)){
            return;
        }

        FMPackage.launchUri(FMEntry.getApplicationContext(), jumpUrl);
    }

}
