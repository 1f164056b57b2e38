/*
 * Plays one video taken from Intent extras ("videoUrl", "videoImage", "title") in a MyJzvdStd
 * player with a thumbnail, and records the playback start time. A save button asks for storage
 * permission and then downloads the same URL with OkGo, with a progress dialog for the length of
 * the request. Lifecycle overrides let the player handle back, release players on pause and cancel
 * the download when the screen is destroyed.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.Manifest;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.widget.MyJzvdStd;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Date;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;

    /**
     * videoUrl is also the OkGo tag of the download, which initDestroy uses to cancel it.
     */
    private String videoUrl;
    private String title;
    private String videoImage;
    private RxPermissions rxPermissions;
    private TextView tvSave;

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoImage = getIntent().getStringExtra("videoImage");
        title = getIntent().getStringExtra("title");
        txtDefaultTitle.setText(title);
        jzVideo.setUp(videoUrl, "");
        ImageUtil.loadErrorImageView(mContext, videoImage, jzVideo.thumbImageView);
        jzVideo.startVideo();
        // Stores the start time as epoch milliseconds in shared preferences under
        // "VideoStartTime".
        SharePreUtil.saveLongData(mContext, "VideoStartTime", new Date().getTime());
        tvSave.setOnClickListener(v -> {
            // With no URL the tap does nothing and shows no message.
            if (!TextUtils.isEmpty(videoUrl)) {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                downLoad(videoUrl);
                            } else {
                                ToastUtils.showShort("存储权限被拒绝");
                            }
                        });
            }
        });

    }

    private void downLoad(String url) {
        // The tag equals the URL so cancelTag(videoUrl) in initDestroy can find this request.
        OkGo.<File>get(url)
                .tag(url)
                .execute(new FileCallback() {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        showProgressDialog("正在下载...");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtils.showShort("下载失败");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        ToastUtils.showShort("下载成功");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissmissProgressDialog();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, for example to leave full screen; the screen
        // finishes only if the player did not consume it.
        if (MyJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player whenever the screen leaves the foreground.
        MyJzvdStd.releaseAllVideos();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).init();
    }

    @Override
    public void initDestroy() {
        super.initDestroy();
        // Cancels an unfinished download when the screen is torn down.
        OkGo.getInstance().cancelTag(videoUrl);
    }

    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }
}
