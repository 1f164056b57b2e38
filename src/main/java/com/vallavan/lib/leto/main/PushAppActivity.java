/*
 * Shows a promotion dialog for another app and pays a coin reward once the user has downloaded,
 * installed and opened that app for at least five seconds. One integer state field drives the
 * flow. initViews picks the starting state from whether the package is installed or its APK is
 * already on disk, and a shared guarded click listener on the download area acts on that state.
 * Download progress, the package-installed broadcast and onResume move the state forward and
 * relabel the button through updateButtonText. Each finish call comes after setResult with code
 * 128 carrying result, status and reward extras.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.vallavan.lib.leto.api.adext.FeedAdView;
import com.vallavan.lib.leto.api.adpush.PushAppManager;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.leto.widget.ModalDialog;
import com.pelnefen.game.base.ad.AdPreloader;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.PushAdBean;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.statistic.PushAppReportManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.IOUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.NetUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 推广应用的Dialog，用户试玩后可以领取奖励
 * 状态：1、立即下载   2、安装   3、打开应用   4、领取奖励   5、奖励领取成功
 */
public class PushAppActivity extends Activity implements ApiContainer.IApiResultListener
{
    public static final String TAG = PushAppActivity.class.getSimpleName();
    
    /**
     * Current step 1–5 as listed in the class comment; set by initViews, by download completion
     * (2), by the install receiver (3), by onResume (4) and by a successful addCoin (5).
     */
    public int state = 1;//应用状态
    /**
     * Chosen in initViews: 2 when the package is already installed, 1 when only the APK file
     * exists, 0 otherwise; copied into every IntegralWallInfo sent to PushAppReportManager.
     */
    public int sourceType = 0;//用于网关上报
    /**
     * State computed by initViews; onCreate reports it as status when it finishes early, before
     * initViews has run, so it is still 1 there.
     */
    public int initialState = 1;
    
    public ImageView iconView;
    public TextView nameView;
    public TextView titleView;
    public TextView tipView;
    public ImageView closeView;
    public ProgressBar progressBar;
    public TextView downloadButton;
    public FrameLayout downloadLayout;
    
    /**
     * openedApp and openTime are set together whenever the promoted app is launched; onResume
     * subtracts openTime from the current time to measure the trial.
     */
    public boolean openedApp = false;
    public long openTime;
    public PushAdBean adBean;
    /**
     * Read from PushAppManager in initViews; shown in the title, sent as the addCoin amount and
     * returned as the reward extra (still 0 if onCreate finishes early).
     */
    public int reward;
    public boolean downloading = false;
    public int adPosition;
    
    public String appId;
    /**
     * Comes from appConfig, or the current time in milliseconds when no AppConfig was passed.
     */
    public String clientKey;
    public View.OnClickListener guardedClickListener;
    public IProgressListener progressListener;
    /**
     * apkPath and tempApkPath are both derived from the download URL; data is written to the temp
     * path and renamed to apkPath only at 100%, so an existing apkPath file means a finished
     * download.
     */
    public String apkPath;
    public String tempApkPath;
    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches it to retry
     * the install.
     */
    public int installRequestCode = 9;
    /**
     * Set to true once addCoin succeeds.
     */
    public boolean coinAdded;//金币是否已领取
    /**
     * At most one receiver is tracked; registerInstallReceiver unregisters the previous one before
     * creating another.
     */
    public BroadcastReceiver installReceiver;
    public AdConfig adConfig;
    public AppConfig appConfig;
    
    public FrameLayout extraContainer;
    public View middleSepView;
    public ApiContainer apiContainer;
    public FeedAd feedAd;

    /**
     * Widened along with extraContainer in landscape so the dialog matches the feed ad width.
     */
    public View dialogContainer;
    
    /**
     * The context is cast to Activity, so it must be one; the caller later receives result code
     * 128 in its onActivityResult, and the extra keys must match the ones onCreate reads.
     */
    public static void start ( Context context , AdConfig adConfig , PushAdBean pushAdBean , AppConfig appConfig ) {
        Intent intent = new Intent( context , PushAppActivity.class );
        intent.putExtra( "mgc_ad_bean" , pushAdBean );
        intent.putExtra( "ad_config" , adConfig );
        intent.putExtra( "app_config" , appConfig );
        ( ( Activity ) context ).startActivityForResult( intent , 128 );
    }
    
    /**
     * Runs after setContentView from both onCreate and onConfigurationChanged, so it finds the
     * views again, rebuilds the listeners and recomputes state from install and file status. Any
     * progress such as state 4 is therefore replaced by the recomputed initial state. It needs
     * adBean to be non-null.
     */
    public void initViews () {
        if ( appConfig == null ) {
            clientKey = String.valueOf( System.currentTimeMillis() );
        } else {
            clientKey = appConfig.mClientKey;
            appId = appConfig.getAppId();
        }
        
        reward = PushAppManager.getInstance().getPushAppReward();
        // View ids are looked up by resource name through MResource rather than through generated
        // R fields.
        extraContainer = findViewById( MResource.getIdByName( this , "R.id.leto_extra_container" ) );
        titleView = findViewById( MResource.getIdByName( this , "R.id.leto_title" ) );
        closeView = findViewById( MResource.getIdByName( this , "R.id.leto_close" ) );
        tipView = findViewById( MResource.getIdByName( this , "R.id.leto_tip" ) );
        nameView = findViewById( MResource.getIdByName( this , "R.id.leto_name" ) );
        iconView = findViewById( MResource.getIdByName( this , "R.id.leto_icon" ) );
        progressBar = findViewById( MResource.getIdByName( this , "R.id.leto_progressBar" ) );
        downloadButton = findViewById( MResource.getIdByName( this , "R.id.leto_btn_download" ) );
        downloadLayout = findViewById( MResource.getIdByName( this , "R.id.leto_donwloadLayout" ) );
        middleSepView = findViewById( MResource.getIdByName( this , "R.id.leto_middle_sep" ) );
        dialogContainer= findViewById( MResource.getIdByName( this , "R.id.leto_dialog_container" ) );
        // Close reports result 1 only when state is 5, meaning the coins were claimed; otherwise
        // 0, with the current state as status.
        closeView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                Intent data = new Intent();
                data.putExtra( "result" , state == 5 ? 1 : 0 );
                data.putExtra( "status" , state );
                data.putExtra( "type" , 0 );
                data.putExtra( "reward" , reward );
                PushAppActivity.this.setResult( 128 , data );
                PushAppActivity.this.finish();
            }
        } );


        // The activity implements IApiResultListener; the feed ad loads asynchronously, and
        // onApiSuccess inserts its view into extraContainer.
        apiContainer = new ApiContainer( this , null , extraContainer );
        // 加载原生广告
        apiContainer.loadFeedAd( this );
        
        GlideUtil.loadRoundedCorner( this , adBean.app_icon , iconView , 18 );
        nameView.setText( adBean.app_name );
        // The 5 seconds in this text matches the 5000 ms check in onResume.
        titleView.setText( Html.fromHtml( "打开试玩<font color='#F77A30'>5</font>秒钟，" + "领取<font color='#F77A30'>" + reward + "</font>金币" ) );
        
        // Stays hidden until a download starts.
        progressBar.setVisibility( View.GONE );
        
        // Dispatches on state: 3 opens the app, 2 installs, 4 claims coins, 5 closes with success,
        // 1 downloads. Every branch returns true.
        guardedClickListener = new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked () {
                if ( state == 3 ) { // 打开应用
                    // A deep link is preferred; if starting it throws, for example because no app
                    // handles the URI, the dialog shows a toast and finishes with the current
                    // state.
                    if ( !TextUtils.isEmpty( adBean.deeplink_url ) ) {
                        try {
                            Uri uri = Uri.parse( adBean.deeplink_url );
                            Intent intent = new Intent( Intent.ACTION_VIEW );
                            intent.setData( uri );
                            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                            startActivity( intent );
                        } catch ( Exception e ) {
                            ToastUtil.s( PushAppActivity.this , "看来你没有安装对应app" );
                            //do close dialog
                            Intent data = new Intent();
                            data.putExtra( "result" , state == 5 ? 1 : 0 );
                            data.putExtra( "status" , state );
                            data.putExtra( "type" , 0 );
                            data.putExtra( "reward" , reward );
                            PushAppActivity.this.setResult( 128 , data );
                            PushAppActivity.this.finish();
                            return true;
                        }
                    } else {
                        BaseAppUtil.openAppByPackageName( PushAppActivity.this , adBean.packagename );
                    }
                    
                    // Marks the launch so that onResume can measure how long the user stayed away,
                    // then reports the open event.
                    openedApp = true;
                    openTime = System.currentTimeMillis();
                    IntegralWallInfo info = new IntegralWallInfo( adBean.app_name , adBean.packagename , sourceType );
                    info.setAppId( adBean.app_id );
                    PushAppReportManager.sendOpenApp( PushAppActivity.this , clientKey , appId , adPosition , info );
                    
                } else if ( state == 2 ) { // 安装
                    
                    // Cleared so that returning from the system installer is not counted as a
                    // trial.
                    openedApp = false;
                    //检测安装包是否存在
                    File apkFile = new File( apkPath );
                    // If the downloaded APK has disappeared, the tap does nothing and state stays
                    // 2.
                    if ( !apkFile.exists() ) {
                        return true;
                    }
                    
                    updateButtonText( 2 );
                    downloadButton.setText( "安装" );
                    // On API 26 and above, installing needs the unknown-sources permission; the
                    // user is sent to settings, and onActivityResult resumes the install if it is
                    // granted.
                    if ( Build.VERSION.SDK_INT >= 26 ) {
                        boolean hasInstallO = BaseAppUtil.isHasInstallPermissionWithO( PushAppActivity.this );
                        if ( !hasInstallO ) {
                            ToastUtil.s( PushAppActivity.this , "请开启安装应用权限" );
                            Intent intent = new Intent( "android.settings.MANAGE_UNKNOWN_APP_SOURCES" );
                            startActivityForResult( intent , installRequestCode );
                            return true;
                        }
                    }
                    
                    // The receiver is registered right after starting the installer so that the
                    // PACKAGE_ADDED broadcast advances the state to 3.
                    BaseAppUtil.installApk( PushAppActivity.this , new File( apkPath ) );
                    registerInstallReceiver( adBean.packagename );
                    
                    
                } else if ( state == 4 ) { // 领取奖励
                    // On success the button becomes an OK label and state becomes 5, so the next
                    // tap finishes with result 1.
                    MGCApiUtil.addCoin( PushAppActivity.this , "" , reward , "" , 42 , new HttpCallbackDecode<AddCoinResultBean>( PushAppActivity.this , null ) {
                        @Override
                        public void onDataSuccess ( AddCoinResultBean data ) {
                            
                            downloadButton.setText( "确定" );
                            state = 5;
                            coinAdded = true;
                            // Posts a DataRefreshEvent so EventBus subscribers can reload coin
                            // data.
                            EventBus.getDefault().post( new DataRefreshEvent() );
                            try {
                                // Failures while saving are swallowed so they cannot undo a claim
                                // that already succeeded.
                                PushAppManager.getInstance().savePushApp( PushAppActivity.this , adBean.packagename );
                            } catch ( Throwable e ) {
                            }
                        }
                        
                        @Override
                        public void onFailure ( String errCode , String msg ) {
                            // State stays 4 on failure, so the user can tap again to retry the
                            // claim.
                            super.onFailure( errCode , msg );
                        }
                    } );
                    
                } else if ( state == 5 ) { // 奖励领取成功
                    
                    // Unlike the close button, this result carries no type extra.
                    Intent data = new Intent();
                    data.putExtra( "result" , 1 );
                    data.putExtra( "status" , state );
                    data.putExtra( "reward" , reward );
                    PushAppActivity.this.setResult( 128 , data );
                    PushAppActivity.this.finish();
                    
                } else if ( state == 1 ) { // 立即下载
                    openedApp = false;
                    
                    // Without a connection the tap only shows a toast, and state stays 1.
                    if ( !NetUtil.isNetWorkConneted( PushAppActivity.this ) ) {
                        ToastUtil.s( PushAppActivity.this , "网络不通，请检查网络后重试." );
                        return true;
                    }
                    
                    String downloadType = NetUtil.getNetworkType( PushAppActivity.this );
                    // On any network type other than wifi, the download waits for confirmation;
                    // the cancel button has no listener, so state stays 1.
                    if ( !downloadType.equalsIgnoreCase( "wifi" ) ) {
                        ModalDialog dialog = new ModalDialog( PushAppActivity.this );
                        dialog.setMessage( "您现在处于非WIFI环境下，下载将消耗一定流量，是否继续？" );
                        dialog.setLeftButton( "取消" , null );
                        dialog.setRightButton( "确定" , new View.OnClickListener() {
                            @Override
                            public void onClick ( View view ) {
                                
                                // The click listener is detached so repeated taps cannot start a
                                // second download; progress completion or abort attaches it again.
                                progressBar.setVisibility( View.VISIBLE );
                                downloadLayout.setOnClickListener( null );
                                downloadApk( PushAppActivity.this , adBean.app_download_url , progressListener );
                
                                IntegralWallInfo info = new IntegralWallInfo( adBean.app_name , adBean.packagename , sourceType );
                                info.setAppId( adBean.app_id );
                                PushAppReportManager.sendDownloadStart( PushAppActivity.this , clientKey , appId , adPosition , info );
                            }
                        } );
                        dialog.setMessageTextColor( "#666666" );
                        dialog.setMessageTextSize( TypedValue.COMPLEX_UNIT_SP , 13 );
                        dialog.setLeftButtonTextSize( TypedValue.COMPLEX_UNIT_SP , 15 );
                        dialog.setRightButtonTextSize( TypedValue.COMPLEX_UNIT_SP , 15 );
                        dialog.setLeftButtonTextColor( "#999999" );
                        dialog.setRightButtonTextColor( "#FF9500" );
                        dialog.show();
                    } else {
                        // Same steps as the confirm button above, run at once on wifi.
                        progressBar.setVisibility( View.VISIBLE );
                        downloadLayout.setOnClickListener( null );
                        downloadApk( PushAppActivity.this , adBean.app_download_url , progressListener );

                        IntegralWallInfo info = new IntegralWallInfo( adBean.app_name , adBean.packagename , sourceType );
                        info.setAppId( adBean.app_id );
                        PushAppReportManager.sendDownloadStart( PushAppActivity.this , clientKey , appId , adPosition , info );
                    }
                }
                return true;
            }
        };
        
        // Callbacks arrive on OkHttp's background thread, so each one posts to the main looper
        // before touching views.
        progressListener = new IProgressListener() {
            @Override
            public void onProgressUpdate ( final long progress , long downloaded , long total ) {
                new Handler( Looper.getMainLooper() ).post( new Runnable() {
                    @Override
                    public void run () {
                        LetoTrace.d( TAG , "progress: " + progress );
                        try {
                            progressBar.setProgress( ( int ) progress );
                            downloadButton.setText( "正在下载(" + progress + "%)" );
                            // Reaching 100 renames the temp file to apkPath and reports success.
                            // It then moves to state 2 and starts the install without another tap.
                            if ( progress == 100 ) {
                                FileUtil.renameFile( tempApkPath , apkPath );
                
                                IntegralWallInfo info = new IntegralWallInfo( adBean.app_name , adBean.packagename , sourceType );
                                info.setAppId( adBean.app_id );
                                PushAppReportManager.sendDownloadSucceed( PushAppActivity.this , clientKey , appId , adPosition , info );
                
                                downloadLayout.setOnClickListener( guardedClickListener );
                                File apkFile = new File( apkPath );
                                // If the rename left no file, the listener is back but state is
                                // still 1, so the next tap downloads again.
                                if ( !apkFile.exists() ) {
                                    return;
                                }
                
                                state = 2;
                                updateButtonText( state );
                                downloadButton.setText( "安装" );
                                if ( Build.VERSION.SDK_INT >= 26 ) {
                                    boolean hasInstallO = BaseAppUtil.isHasInstallPermissionWithO( PushAppActivity.this );
                                    if ( !hasInstallO ) {
                                        ToastUtil.s( PushAppActivity.this , "请开启安装应用权限" );
                                        Intent intent = new Intent( "android.settings.MANAGE_UNKNOWN_APP_SOURCES" );
                                        startActivityForResult( intent , installRequestCode );
                                        return;
                                    }
                                }
                
                                BaseAppUtil.installApk( PushAppActivity.this , new File( apkPath ) );
                                registerInstallReceiver( adBean.packagename );
                            }
                
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                    }
                } );
            }
            
            @Override
            public void abort () {
                new Handler( Looper.getMainLooper() ).post( new Runnable() {
                    @Override
                    public void run () {
                        LetoTrace.d( TAG , "download abort...." );
                        try {
                            progressBar.setProgress( 0 );
                            progressBar.setVisibility( View.GONE );
                            downloadButton.setText( "重新下载" );
                            downloadLayout.setOnClickListener( guardedClickListener );
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                    }
                } );
            }
        };
        
        downloadLayout.setOnClickListener( guardedClickListener );


        //根据当前条件设置button状态
        this.apkPath = FileConfig.getApkFilePath( this , adBean.app_download_url );
        this.tempApkPath = FileConfig.getApkFileTempPath( this , adBean.app_download_url );


        //已安装互跳应用
        if ( BaseAppUtil.isInstallApp( this , adBean.packagename ) ) {
            initialState = 3;
            sourceType = 2;
        } else {
            File apkFile = new File( apkPath );
            if ( !apkFile.exists() || BaseAppUtil.isInstallApp( this , adBean.packagename ) ) { //应用没安装、本地没有下载文件
                initialState = 1;
                sourceType = 0;
            } else { //应用没有安装，有apk文件
                initialState = 2;
                sourceType = 1;
            }
        }
        
        state = initialState;
        updateButtonText( state );

        //显示原生广告布局
        if(AdPreloader.getInstance( this ).isFeedConfigured()){
            middleSepView.setVisibility( View.VISIBLE );
            extraContainer.setVisibility( View.VISIBLE );

            boolean isLandscape = false;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            isLandscape = metrics.widthPixels > metrics.heightPixels;
            if ( isLandscape ) {
                Point point = AdPreloader.getInstance( this ).getCurrentSizePx();
                int p_6=DensityUtil.dip2px( this , 6 );
                ViewGroup.LayoutParams params=dialogContainer.getLayoutParams();
                params.width = point.x+p_6;//横屏需要重新设置宽度
                dialogContainer.setLayoutParams( params );

                ViewGroup.LayoutParams adViewParams=extraContainer.getLayoutParams();
                adViewParams.width=point.x+p_6;//横屏需要重新设置宽度
                extraContainer.setLayoutParams( adViewParams );
            }

        }else{
            middleSepView.setVisibility( View.GONE );
            extraContainer.setVisibility( View.GONE );
        }


    }
    
    /**
     * There is no case for 5; that label is set directly in the addCoin success callback. Other
     * values leave the text unchanged.
     */
    public void updateButtonText ( int state ) {
        switch ( state ) {
            case 1:
                downloadButton.setText( "立即下载" );
                break;
            case 2:
                downloadButton.setText( "安装" );
                break;
            case 3:
                downloadButton.setText( "打开" );
                break;
            case 4:
                downloadButton.setText( "领取" );
                break;
        }
    }

    /**
     * Deletes any stale temp file, then streams the response into tempApkPath in 4 KB chunks.
     * Progress is sum / length × 100, truncated: with length 2,000,000 and sum 500,000 it reports
     * 25. When the server sends no content length (-1), no per-chunk updates fire; a single 100
     * update is sent after the loop.
     */
    public void downloadApk ( Context context , String downloadUrl , final IProgressListener progressListener ) {
        downloading = true;
        if ( new File( tempApkPath ).exists() ) {
            new File( tempApkPath ).delete();
        }
        try {
            Map< String , String > headerMap = OkHttpUtil.parseJsonToMap( null );
            Headers headers = Headers.of( headerMap );
            Request request = new Request.Builder().headers( headers ).url( downloadUrl ).build();
            OkHttpUtil.downLoadFile( request , new Callback() {
                @Override
                public void onFailure ( Call call , IOException e ) {
                    e.printStackTrace();
                    if ( progressListener != null ) {
                        progressListener.abort();
                    }
                    downloading = false;
                }
                
                @Override
                public void onResponse ( Call call , Response response ) {
                    // A failed status or a missing body goes straight to abort, and no file is
                    // written.
                    if ( null != response && response.isSuccessful() && null != response.body() ) {
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            File file = new File( tempApkPath );
                            is = response.body().byteStream();
                            fos = new FileOutputStream( file );
                            long sum = 0;
                            long length = response.body().contentLength();
                            byte[] buf = new byte[ 4096 ];
                            int len = 0;
                            // read returns -1 at end of stream, which ends the loop.
                            while ( ( len = is.read( buf ) ) >= 0 ) {
                                fos.write( buf , 0 , len );
                                sum += len;
                                int progress = ( int ) ( sum * 1.0f / length * 100 );
                                // Updates fire on every chunk, so the same percentage can repeat;
                                // the listener acts only when it sees exactly 100.
                                if ( progressListener != null && length > 0 ) {
                                    progressListener.onProgressUpdate( progress , sum , length );
                                }
                            }
                            fos.flush();
                            // Covers the unknown-length case so the listener still gets its 100
                            // update and renames the file.
                            if ( progressListener != null && length <= 0 ) {
                                progressListener.onProgressUpdate( 100 , sum , sum );
                            }
                        } catch ( IOException e ) {
                            if ( progressListener != null ) {
                                progressListener.abort();
                            }
                        } finally {
                            // Runs on both success and IOException, so the streams are always
                            // closed here.
                            downloading = false;
                            IOUtil.closeAll( is , fos );
                        }
                    } else {
                        if ( progressListener != null ) {
                            progressListener.abort();
                        }
                    }
                }
            } );
        } catch ( Exception e ) {
            // Catches failures while building the request before any network call, and reports
            // them as an abort.
            downloading = false;
            e.printStackTrace();
            if ( progressListener != null ) {
                progressListener.abort();
            }
        }
    }
    
    /**
     * The install receiver also unregisters itself when it fires, so a second unregister can
     * throw; that is caught, and the field is cleared either way.
     */
    private void unregisterInstallReceiver () {
        if ( installReceiver != null ) {
            try {
                unregisterReceiver( installReceiver );
            } catch ( Throwable e ) {
                e.printStackTrace();
            }
            installReceiver = null;
        }
    }
    
    /**
     * Listens for PACKAGE_ADDED and PACKAGE_REPLACED on the package scheme. The intent data's
     * scheme-specific part is the package name, for example "package:a.b.c" yields "a.b.c", and it
     * must equal packageName or the broadcast is ignored.
     */
    public void registerInstallReceiver ( final String packageName ) {
        unregisterInstallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction( "android.intent.action.PACKAGE_ADDED" );
        intentFilter.addAction( "android.intent.action.PACKAGE_REPLACED" );
        intentFilter.addDataScheme( "package" );
        
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive ( Context context , Intent intent ) {
                if ( intent.getData() == null || !TextUtils.equals( packageName , intent.getData().getSchemeSpecificPart() ) ) {
                    return;
                }
                LetoTrace.d( TAG , "recv: install" );
                try {
                    // The receiver unregisters itself without clearing installReceiver, so a later
                    // unregisterInstallReceiver relies on its catch.
                    PushAppActivity.this.unregisterReceiver( installReceiver );
                } catch ( Throwable e ) {
                    e.printStackTrace();
                }
                
                try {
                    IntegralWallInfo info = new IntegralWallInfo( adBean.app_name , adBean.packagename , sourceType );
                    info.setAppId( adBean.app_id );
                    PushAppReportManager.sendInstallSucceed( PushAppActivity.this , clientKey , appId , adPosition , info );
                    // Launches the new app right away and starts the trial timer; state 3 lets
                    // onResume check the play time when the user returns.
                    openedApp = true;
                    openTime = System.currentTimeMillis();
                    BaseAppUtil.openAppByPackageName( PushAppActivity.this , packageName );
                    PushAppReportManager.sendOpenApp( PushAppActivity.this , clientKey , appId , adPosition , info );
                    state = 3;
                    updateButtonText( state );
                } catch ( Throwable e ) {
                    e.printStackTrace();
                }
            }
        };
        try {
            registerReceiver( installReceiver , intentFilter );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onActivityResult ( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult( requestCode , resultCode , data );
        if ( requestCode == installRequestCode && BaseAppUtil.isHasInstallPermissionWithO( this ) ) {
            if ( TextUtils.isEmpty( apkPath ) ) {
                return;
            }
            
            File apkFile = new File( apkPath );
            if ( apkFile.exists() ) {
                BaseAppUtil.installApk( this , apkFile );
                registerInstallReceiver( adBean.packagename );
            }
        }
    }
    
    @Override
    public void onApiSuccess ( ApiContainer.ApiName apiName , Object ret ) {
        if(apiName==ApiContainer.ApiName.LOAD_FEED_AD){
            int adId= (int) ret;
            feedAd = apiContainer.getFeedAd( adId );
            if ( feedAd != null ) {
                FeedAdView view =feedAd.getView();
                if(view!=null){
                    view.removeFromSuperview();
                    extraContainer.addView( view , new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.WRAP_CONTENT) );//插入
                }
            }
        }
    }
    
    @Override
    public void onApiFailed ( ApiContainer.ApiName apiName , boolean hasData ) {
    
    }
    
    /**
     * super is not called, so the back key does nothing; the dialog closes only through the close
     * button, a successful claim or a failed deep link.
     */
    @Override
    public void onBackPressed () {
        LetoTrace.d( TAG , "onBackPressed " );
    }

    /**
     * Inflates the layout again and reruns initViews, which rebuilds the views and recomputes
     * state from install and file status.
     */
    @Override
    public void onConfigurationChanged ( Configuration newConfig ) {
        super.onConfigurationChanged( newConfig );
        setContentView( MResource.getIdByName( this , "R.layout.leto_activity_push_ad" ) );
        initViews();
    }
    
    /**
     * Runs fullscreen. The ad bean is required; without it the dialog finishes at once with result
     * 0 and never inflates its layout.
     */
    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        LetoTrace.d( TAG , "onCreate" );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN );
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        adBean = ( PushAdBean ) data.getSerializable( "mgc_ad_bean" );
        if ( adBean == null ) {
            LetoTrace.d( TAG , "force to finish" );
            Intent data1 = new Intent();
            data1.putExtra( "result" , 0 );
            data1.putExtra( "status" , initialState );
            data1.putExtra( "type" , 0 );
            data1.putExtra( "reward" , reward );
            PushAppActivity.this.setResult( 128 , data1 );
            PushAppActivity.this.finish();
            return;
        }

        adConfig = data.getParcelable( "ad_config" );
        appConfig = data.getParcelable( "app_config" );
        
        setContentView( MResource.getIdByName( this , "R.layout.leto_activity_push_ad" ) );
        
        initViews();
        
    }
    
    @Override
    public void onDestroy () {
        super.onDestroy();
        LetoTrace.d( TAG , "onDestroy" );
        progressListener = null;
        unregisterInstallReceiver();
        adBean = null;
        if ( feedAd != null&&apiContainer!=null ) {
            apiContainer.destroyFeedAd( this , feedAd.getAdId() );
            feedAd.destroy();
            feedAd = null;
        }
        if ( apiContainer != null ) {
            apiContainer.destroy();
            apiContainer = null;
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    /**
     * Checks the trial on return. If the app was opened at time t, returning at t+3000 ms shows a
     * not-long-enough toast and keeps state 3, while returning at t+6000 ms moves to state 4 and
     * shows the congratulation title.
     */
    @Override
    public void onResume () {
        super.onResume();
        LetoTrace.d( TAG , "onResume" );
        
        if ( adBean == null ) {
            return;
        }
        
        if ( openedApp ) {
            // Only state 3 is evaluated, so returning in state 4 or 5 does not reset anything.
            if ( state != 3 ) {
                return;
            }
            
            // 试玩不足5秒不能领取奖励
            if ( System.currentTimeMillis() - openTime < 5000L ) {
                state = 3;
                ToastUtil.showLong( this , "试用时间不够" );
            } else {
                state = 4;
                titleView.setText( Html.fromHtml( "恭喜获得<font color='#F77A30'>" + reward + "</font>金币" ) );
            }
        } else { //点击返回后 且应用未安装
            // When no app was opened, the label is refreshed only if the package is now installed;
            // state itself does not change.
            if ( !BaseAppUtil.isInstallApp( this , adBean.packagename ) ) {
                return;
            }
        }
        updateButtonText( state );
        
    }
    
    @Override
    public void onSaveInstanceState ( Bundle outState , PersistableBundle outPersistentState ) {
        super.onSaveInstanceState( outState , outPersistentState );
        outState.putSerializable( "mgc_ad_bean" , adBean );
        outState.putParcelable( "ad_config" , adConfig );
        outState.putParcelable( "app_config" , appConfig );
    }
    
    @Override
    public void onStart() {
        super.onStart();
        LetoTrace.d( TAG , "onStart" );
    }
    
}
