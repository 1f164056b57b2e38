/*
 * Renders a download ad inline inside a ViewGroup supplied by the caller. load either creates and
 * loads a new FMDownloadAd or reuses the one passed in, in which case it feeds that ad's current
 * meta info straight to the same listener. A non-null meta info binds the icon and texts, adds the
 * content view to the container, and calls show on the ad. Error, show and click events are
 * forwarded to ExpressAdListener; download and install events are ignored. close empties the
 * container and reports onClose.
 */
package vip.ddmao.soft.fmsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

import vip.ddmao.soft.fmsdk.R;
import vip.ddmao.soft.fmsdk.core.FMADListener;
import vip.ddmao.soft.fmsdk.core.FMDownloadAd;
import vip.ddmao.soft.fmsdk.core.FMLogger;

/**
 * 自定义渲染广告
 */
public class FMDownloadExpressAD {

    Activity activity;
    
    Context context;
    ViewGroup container;
    ExpressAdListener expressAdListener;
    FMADListener fmadListener;
    FMDownloadAd fmDownloadAd;
    
    RelativeLayout task_layout;
    ImageView task_icon;
    ImageView task_close;
    TextView task_title;
    TextView task_content;
    NativeAdContainer native_ad_container;
    RelativeLayout native_view;

    View mContentView;
    
    int style = 0;
    /**
     * Becomes true once ad content has been bound and added to the container.
     */
    boolean isLoad = false;

    public FMDownloadExpressAD(Activity activity,ViewGroup container) {
        this(activity,AdStyle.IMAGE_TITLE_DESCRIPTION,container);
    }

    public FMDownloadExpressAD(Activity activity,int style,ViewGroup container) {
        this.activity = activity;
        this.context = activity;
        this.style = style;
        this.container = container;
        initView();
    }

    void initView() {
        mContentView = LayoutInflater.from(activity).inflate(R.layout.fm_express_download, null);
        
        task_layout = mContentView.findViewById(R.id.task_layout);
        task_icon = mContentView.findViewById(R.id.task_icon);
        task_close = mContentView.findViewById(R.id.task_close);
        task_title = mContentView.findViewById(R.id.task_title);
        task_content = mContentView.findViewById(R.id.task_content);
        native_ad_container = mContentView.findViewById(R.id.native_ad_container);
        native_view = mContentView.findViewById(R.id.native_view);
        
        // Tints the close icon with the library's fm_color_666 color.
        task_close.setColorFilter(context.getResources().getColor(R.color.fm_color_666));
        task_close.setOnClickListener((view)->close());
    }

    /**
     * 加载广告
     */
    public void load(ExpressAdListener listener){
        this.load(null,listener);
    }
    
    /**
     * With a null downloadAd, a new one is created and loaded with the listener. Otherwise the
     * listener is attached and onADLoad is invoked directly, so an ad that is already loaded is
     * rendered within this call. A null meta info shows nothing and calls no callback.
     */
    public void load(FMDownloadAd downloadAd,ExpressAdListener listener){
        this.expressAdListener = listener;
        this.fmDownloadAd = downloadAd;
        this.fmadListener = new FMADListener() {
            @Override
            public void onADLoad(AdMetaInfo metaInfo) {
                //如果正常加载，则显示内容
                if (metaInfo!=null){
                    // Falls back to the image URL when the icon is empty, and skips loading the
                    // image when both are empty.
                    String icon = metaInfo.icon; if (TextUtils.isEmpty(icon)) icon = metaInfo.image;
                    if (!TextUtils.isEmpty(icon)){
                        Glide.with(activity).load(Uri.parse(icon)).into(task_icon);
                    }
                    task_title.setText(metaInfo.desc);
                    task_content.setText(metaInfo.title);
                    task_layout.setVisibility(View.VISIBLE);
                    // The content view is attached only here, so the container stays untouched
                    // until an ad actually arrives.
                    container.addView(mContentView);
                    fmDownloadAd.show(native_ad_container,native_view);
                    isLoad = true;
                }
            }

            @Override
            public void onError(int code, String message) {
                if (expressAdListener!=null)
                    expressAdListener.onError(code,message);
            }

            @Override
            public void onADShow() {
                if (expressAdListener!=null)
                    expressAdListener.onShow();        
            }
            
            @Override
            public void onADClick() {
                if (expressAdListener!=null)
                    expressAdListener.onClick();          
            }

            @Override
            public void onDownloadProgress(int progress) {

            }

            @Override
            public void onDownloadFinish() {

            }

            @Override
            public void onInstalled() {

            }


            @Override
            public void onActive() {

            }
        };

        if (this.fmDownloadAd==null){
            this.fmDownloadAd = new FMDownloadAd(context);
            this.fmDownloadAd.load(fmadListener);
        }else{
            fmDownloadAd.setAdListener(fmadListener);
            fmadListener.onADLoad(fmDownloadAd.getMetaInfo());
        }
    }
    
    /**
     * 关闭广告
     */
    public void close(){
        // removeAllViews clears every child of the container, not just this ad's view. Exceptions
        // are logged and swallowed, and if removal throws, onClose is not called.
        try{
            container.removeAllViews();
            if (expressAdListener!=null) expressAdListener.onClose();
        }catch (Exception e){
            FMLogger.d("express ad close error:"+e.toString());
        }
    }
    
    /**
     * Callbacks for the inline ad; there are no download-progress or install events here.
     */
    public interface ExpressAdListener{
        void onError(int code,String msg); //错误
        void onShow(); //广告展示时
        void onClick(); //广告点击时
        void onClose(); //关闭时
    }
    
    /**
     * Holds style constants; 0 is the value the constructor without a style argument uses.
     */
    public class AdStyle{
        public static final int IMAGE_TITLE_DESCRIPTION = 0;
    }
}
