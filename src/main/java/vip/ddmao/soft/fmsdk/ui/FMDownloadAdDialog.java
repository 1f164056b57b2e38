/*
 * Builds a dialog that the user cannot dismiss by tapping outside or pressing Back, and that shows
 * one download ad from an FMDownloadAd. The dialog lets the user swap to another ad, and it
 * unlocks a reward button once the advertised app is installed. The constructor inflates the
 * layout, wires the buttons and registers an ad listener on downloadAd, then calls updateView and
 * showAd. After that, ad lifecycle events re-run updateView and are forwarded to DialogAdListener.
 * The flags isReceived and isDownload are shared by the click handlers and that listener to choose
 * labels and button states. Nothing appears until show is called, and close reports onClose before
 * dismissing.
 */
package vip.ddmao.soft.fmsdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

import vip.ddmao.soft.fmsdk.R;
import vip.ddmao.soft.fmsdk.core.FMADListener;
import vip.ddmao.soft.fmsdk.core.FMDownloadAd;
import vip.ddmao.soft.fmsdk.core.FMLogger;
import vip.ddmao.soft.fmsdk.core.FMPackage;

/**
 * 下载广告的弹出框
 */
public class FMDownloadAdDialog {

    /**
     * Receives the dialog's events; every call site checks it for null, so passing null is
     * allowed.
     */
    DialogAdListener dialogAdListener = null;

    LinearLayout task_exchange;
    LinearLayout task_cancel;
    ImageView task_close;
    TextView task_dialog_title;
    TextView task_tips;
    ImageView task_icon;
    TextView task_title;
    TextView task_content;
    TextView task_download;
    Button task_take;
    NativeAdContainer native_ad_container;
    RelativeLayout native_view;

    AlertDialog dialog;
    View mContentView;

    Activity activity;
    Context context;

    /**
     * Set only by the reward button and never reset here, so each dialog grants the reward at most
     * once.
     */
    boolean isReceived = false;  //是否已经领取了奖励
    /**
     * Set only by onDownloadFinish; updateView uses it to show the install label while the package
     * is not yet installed.
     */
    boolean isDownload = false;  //判断文本是显示去完成，还是去安装

    /**
     * Must be non-null, because initView calls updateView and showAd, which read it without a
     * check.
     */
    FMDownloadAd downloadAd;
    
    /**
     * Builds the whole dialog immediately but does not display it; call show for that.
     */
    public FMDownloadAdDialog(Activity activity, FMDownloadAd downloadAd, DialogAdListener dialogAdListener) {
        this.activity = activity;
        this.context = activity;
        this.downloadAd = downloadAd;
        this.dialogAdListener = dialogAdListener;
        initView();
    }

    void initView() {
        mContentView = LayoutInflater.from(activity).inflate(R.layout.fm_dialog_download, null);
        
        task_exchange = mContentView.findViewById(R.id.task_exchange);
        task_cancel = mContentView.findViewById(R.id.task_cancel);
        task_close = mContentView.findViewById(R.id.task_close);
        task_dialog_title = mContentView.findViewById(R.id.task_dialog_title);
        task_tips = mContentView.findViewById(R.id.task_tips);
        task_icon = mContentView.findViewById(R.id.task_icon);
        task_title = mContentView.findViewById(R.id.task_title);
        task_content = mContentView.findViewById(R.id.task_content);
        task_download = mContentView.findViewById(R.id.task_download);
        task_take = mContentView.findViewById(R.id.task_take);
        native_ad_container = mContentView.findViewById(R.id.native_ad_container);
        native_view = mContentView.findViewById(R.id.native_view);

        dialog = new AlertDialog.Builder(activity).setCancelable(false).setView(mContentView).create();
        // Clearing these two window flags lets the dialog window take focus and work with the
        // input method.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A transparent window background leaves only the inflated layout's own shape visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        task_close.setOnClickListener((view)->close()); //关闭窗口
        //领取奖励
        task_take.setOnClickListener((view)->{
            // Sets the flag and disables both the reward and swap buttons before notifying, so
            // repeated taps or a swap cannot trigger a second claim.
            if (!isReceived){
                isReceived = true; //先锁住吧
                task_take.setEnabled(false);
                task_exchange.setEnabled(false);
                if (dialogAdListener!=null){
                    dialogAdListener.onReceive();
                }
            }
        });
        //更换广告时 如果有广告就换，没有的话，就提示一下
        task_exchange.setOnClickListener((view)->{
            // A swap needs at least two entries; with zero or one, a toast is shown instead. After
            // exchange, showAd rebinds the views to the new current meta info.
            if (downloadAd.getMetaInfoList().size()>1){
                downloadAd.exchange();
                showAd();
            }else {
                Toast.makeText(context,"没有更多的广告了",Toast.LENGTH_SHORT).show();
            }

        });
        //取消时，通知上一层并关闭窗口
        task_cancel.setOnClickListener((view)->{
            if (dialogAdListener!=null){
                dialogAdListener.onCancel();
            }
            close();
        });
        //首先要获取广告变化，再拿到广告信息
        setNewListener();
        updateView();
        showAd();
    }

    /**
     * Resets the labels, disables the reward button, and then re-derives state. If the app is
     * installed and isReceived is false, the label becomes the open-app text and the reward button
     * is enabled. If the app is not installed but isDownload is true, the label becomes the
     * install text. If meta info or the package name is missing, the defaults stay.
     */
    void updateView() {
        task_take.setText("领取奖励");
        task_take.setEnabled(false);
        task_download.setText("去完成");
        
        //防止未获取信息错误
        if (downloadAd.getMetaInfo() == null) return;
        String packageName = downloadAd.getFinalPackageName();
        if (TextUtils.isEmpty(packageName)) return;
        
        //如果应用已经安装好了，允许领取奖励
        if (FMPackage.isPackageInstalled(activity,packageName)){
            task_download.setText("打开APP");
            if (!isReceived){
                task_take.setEnabled(true);
            }
        }else{
            //已下载但未安装时，提示去安装
            if (isDownload) task_download.setText("去安装");
        }

    }

    /**
     * Replaces any listener already on downloadAd. Show, click, download-finish, install and
     * active events refresh the view, and some of them are also forwarded to dialogAdListener.
     * onADLoad does nothing.
     */
    void setNewListener(){
        //首先要获取广告变化，再拿到广告信息
        if (downloadAd !=null){
            downloadAd.setAdListener(new FMADListener() {
                @Override
                public void onADLoad(AdMetaInfo metaInfo) {

                }
                @Override
                public void onError(int code, String message) {
                    FMLogger.e("new ad error code="+code+",message="+message);
                    if (dialogAdListener!=null){
                        dialogAdListener.onError(code,message);
                    }
                }

                @Override
                public void onADShow() {
                    FMLogger.d("new ad show...");
                    updateView();
                    if (dialogAdListener!=null){
                        dialogAdListener.onShow();
                    }
                }

                @Override
                public void onADClick() {
                    FMLogger.d("new ad click...");
                    updateView();
                }

                @Override
                public void onDownloadProgress(int progress) {
                    FMLogger.d("new ad progress:"+progress);
                    // This progress text lasts only until the next updateView call resets the
                    // label.
                    task_download.setText("正在下载："+progress+"%");
                }
                
                @Override
                public void onDownloadFinish() {
                    FMLogger.d("new ad download finish...");
                    // Set before updateView so that the same call can switch the label to the
                    // install text.
                    isDownload = true;
                    updateView();

                    if (dialogAdListener!=null){
                        dialogAdListener.onDownloadFinish();
                    }
                }

                @Override
                public void onInstalled() {
                    FMLogger.d("new ad installed...");
                    updateView();
                    if (dialogAdListener!=null){
                        dialogAdListener.onInstalled();
                    }
                }

                @Override
                public void onActive() {
                    FMLogger.d("new ad active...");
                    updateView();
                }
            });
        }
    }

    /**
     * Uses the icon URL, or the image URL when the icon is empty; if both are empty, no image is
     * loaded. Note that desc goes into the title view and title into the content view. The two
     * containers are then handed to downloadAd.show.
     */
    void showAd(){
        AdMetaInfo metaInfo = downloadAd.getMetaInfo();
        if (metaInfo == null) return;
        String icon = metaInfo.icon; if (TextUtils.isEmpty(icon)) icon = metaInfo.image;
        if (!TextUtils.isEmpty(icon)){
            Glide.with(activity).load(Uri.parse(icon)).into(task_icon);
        }
        task_title.setText(metaInfo.desc);
        task_content.setText(metaInfo.title);
        downloadAd.show(native_ad_container,native_view);
    }
    /**
     * 显示窗口
     */
    public void show(String dialogTitle,String dialogTips){
        // A null or empty argument keeps the text already in the layout.
        if (!TextUtils.isEmpty(dialogTitle)) task_dialog_title.setText(dialogTitle);
        if (!TextUtils.isEmpty(dialogTips)) task_tips.setText(dialogTips);
        dialog.show();
    }
    
    /**
     * 关闭弹出框
     */
    public void close(){
        // Runs for both the close and cancel buttons, so a cancel produces onCancel followed by
        // onClose.
        if (dialogAdListener!=null) dialogAdListener.onClose();
        dialog.dismiss();
    }

    /**
     * 广告的事件回调
     */
    public interface DialogAdListener{
        void onError(int code,String message); //错误
        void onShow(); //广告展示时
        void onReceive(); //领取奖励时
        void onCancel(); //取消时
        void onClose(); //关闭时
        void onDownloadFinish();//下载完成时
        void onInstalled(); //安装完成时
    }
}
