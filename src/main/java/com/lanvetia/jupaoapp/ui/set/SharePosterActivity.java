/*
 * Shows a share-poster screen. It asks AdPresenter for ad list "4" and fills a swiping banner with
 * poster backgrounds, each carrying a QR code of the stored share_url. The ad on screen is tracked
 * in onPageBean. Sharing the poster image or saving it loads that ad's image into ivBg inside
 * rlShare, waits a second, then renders rlShare to a bitmap. The chat button instead sends the
 * share_url as a WeChat web page. Each send ends with onShare, which reports the share to the
 * server.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.SinglePageBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.presenter.AdPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.AdView;
import com.lanvetia.jupaoapp.utils.BitmapUtil;
import com.lanvetia.jupaoapp.utils.DensityUtil;
import com.lanvetia.jupaoapp.utils.FileUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.wxapi.WXpayUtils;
import com.qq.e.comm.util.Md5Util;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.yzq.zxinglibrary.encode.CodeCreator;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AdView.View so that AdPresenter can hand back results through onErrorData, getAdList
 * and getSinglePage.
 */
public class SharePosterActivity extends BaseActivity implements AdView.View {
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_py)
    LinearLayout llPy;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.img_default_return)
    ImageView imgDefaultReturn;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    @BindView(R.id.iv_share_code)
    ImageView ivShareCode;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Banner pages. getAdList replaces the whole list and onPageSelected indexes into it, so its
     * positions must match the list given to the banner.
     */
    private List<AdBean> adBeanList = new ArrayList<>();
    /**
     * Ad of the page on screen. It stays null until a non-empty list arrives, and while it is null
     * the poster share and save buttons return at once.
     */
    private AdBean onPageBean;
    private int onPageScrolledPostion;
    private int onPageState;
    /**
     * Created in initView and bound to that thread's looper; it delays each poster capture by one
     * second.
     */
    private Handler handler;
    private RxPermissions rxPermissions;

    @Override
    protected void initView() {
        txtDefaultTitle.setText("分享海报");
        // RxPermissions is built on this activity so that it can request runtime permissions for
        // the save button.
        rxPermissions = new RxPermissions(this);
        initData();
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // The QR code encodes the share_url saved in preferences (an empty string when none is
        // stored) at 124 by 124, with the logo bitmap passed along.
        Bitmap bitmap = CodeCreator.createQRCode(SharePreUtil.getStringData(mContext, "share_url", ""), 124, 124, mBitmap);
        ivShareCode.setImageBitmap(bitmap);
        mMZBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPageScrolledPostion = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps onPageBean in step with the visible page, so the buttons act on the poster
                // the user sees.
                onPageBean = adBeanList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        handler = new Handler();
    }

    private void initData() {
        AdPresenter adPresenter = new AdPresenter(this);
        // The dialog is closed in getAdList or onErrorData, whichever one the presenter calls.
        showProgressDialog();
        adPresenter.getAdList("4");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_poster;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_default_return, R.id.ll_save, R.id.ll_wx, R.id.ll_py})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.ll_py:
                // Glide loads asynchronously, so rlShare is captured one second after the load
                // starts; an immediate capture could miss the ad image. Scene 1 sends to the
                // timeline.
                if (onPageBean == null) return;
                Glide.with(this).load(onPageBean.getAd_code()).error(R.drawable.moren_pic).into(ivBg);
                showProgressDialog("分享中...");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareData(FileUtils.viewToBitmap(rlShare), 1);
                    }
                }, 1000);
                break;
            case R.id.ll_wx:
                String share_url = SharePreUtil.getStringData(mContext, "share_url", "");
                // Sends the link to scene 0, a chat, with no poster involved, so this button works
                // even before the ad list loads.
                shareData(share_url, "聚跑", "聚天下英才，跑精彩人生", 0);
                break;
            case R.id.ll_save:
                if (onPageBean == null) return;
                Glide.with(this).load(onPageBean.getAd_code()).error(R.drawable.moren_pic).into(ivBg);
                // Writing to the gallery needs storage permission, so the capture and save run
                // only once it is granted, with the same one-second wait for the image.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                showProgressDialog("保存中...");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = FileUtils.viewToBitmap(rlShare);
                                        // Renders rlShare, writes it to a new file, then copies
                                        // that file into the gallery. A null result from
                                        // saveImageToGallery is reported as a failure.
                                        File file = FileUtils.saveBitmap(bitmap, FileUtils.createStableImageFile(SharePosterActivity.this));
                                        File url = FileUtils.saveImageToGallery(SharePosterActivity.this, file.getAbsolutePath());
                                        if (url == null) {
                                            ToastUtils.showShort("保存失败!");
                                        } else {
                                            ToastUtils.showShort("已保存至相册!");
                                        }
                                        bitmap.recycle();
                                        dissmissProgressDialog();
                                    }
                                }, 1000);
                            } else {
                                ToastUtils.showShort("存储权限被拒绝");
                            }
                        });
                break;
        }
    }

    /**
     * Builds a WeChat web-page message with the given link, title and description, attaches the
     * logo as a PNG thumbnail, and sends it to the scene (0 chat, 1 timeline in the WeChat SDK).
     */
    private void shareData(String webpageUrl, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the encoded bytes become
        // thumbData.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        msg.thumbData = baos.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixing the current milliseconds with the type gives each request its own transaction
        // id.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        /*
         * 调用api接口发送数据到微信
         */
        WXpayUtils.getWXAPI().sendReq(req);
        onShare();
    }

    /**
     * @param bitmap 设置要分享的图片
     * @param scene  设置发送到的场景：好友或朋友圈
     */
    private void shareData(Bitmap bitmap, int scene) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imgObj;
        // The full bitmap travels inside WXImageObject, while a 200 by 200 scaled copy is turned
        // into bytes by BitmapUtil.bitmap2Bytes to serve as the thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        bitmap.recycle();
        wxMediaMessage.thumbData = BitmapUtil.bitmap2Bytes(thumbBmp, 32);//缩略图
        SendMessageToWX.Req sendReq = new SendMessageToWX.Req();
        sendReq.transaction = buildTransaction("img");
        sendReq.message = wxMediaMessage;
        sendReq.scene = scene;
        WXpayUtils.getWXAPI().sendReq(sendReq);
        // Closes the dialog opened by the ll_py click.
        dissmissProgressDialog();
        bitmap.recycle();
        onShare();
    }

    /**
     * Reports a share with share_id 1. The sign is the MD5 of "share_id=1" followed by the current
     * user token. The request is tagged with this activity, and its result is not used.
     */
    private void onShare() {
        OkGo.<LjbResponse<Object>>get("https://api.app.example/api/Exp/share")
                .tag(this)
                .params("share_id", 1)
                .params("sign", Md5Util.encode("share_id=" + 1 + AppApplication.getInstance().getToken()))
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {

                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Example: type "img" gives "img" followed by the millisecond count, and a null type gives the
     * digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Stops the banner's timed paging while the activity is not in front; onResume starts it
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        mMZBanner.pause();
    }


    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mMZBanner.start();
    }

    /**
     * Presenter failure: closes the loading dialog and shows the error message.
     */
    @Override
    public void onErrorData(String errMsg) {
        dissmissProgressDialog();
        ToastUtils.showShort(errMsg);
    }

    /**
     * Presenter success: stores the list and selects its first item, so the buttons work before
     * any swipe. It then hands the same list to the banner and starts paging.
     */
    @Override
    public void getAdList(List<AdBean> adList, String isFree) {
        dissmissProgressDialog();
        adBeanList = adList;
        if (adList != null && !adList.isEmpty()) {
            onPageBean = adList.get(0);
        }
        mMZBanner.setPages(adList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        //设置轮播的时间间隔  -  毫秒为单位
        mMZBanner.setDelayedTime(8000);
        //隐藏指示器
        mMZBanner.setIndicatorVisible(false);
        //开始轮播
        mMZBanner.start();
    }

    /**
     * Required by AdView.View. This screen requests only the ad list, so the method is left empty.
     */
    @Override
    public void getSinglePage(SinglePageBean singlePageBean) {

    }

    /**
     * Builds each banner page: a root sized to a 1080:1920 portrait ratio, the ad image, and a QR
     * code of the share_url.
     */
    public static class BannerViewHolder implements MZViewHolder<AdBean> {

        private RelativeLayout rlRoot;
        private ImageView mImageView;
        private ImageView ivCode;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_poster_item, null);
            rlRoot = view.findViewById(R.id.rl_root);
            ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
            // The height is (width − 20 dp in px) × 1920 / 1080 in integer math. For example,
            // getWidth 1080 and dip2px 60 give 1020 × 1920 / 1080 = 1813.
            layoutParams.height = (DensityUtil.getWidth(context) - DensityUtil.dip2px(context, 20)) * 1920 / 1080;
            rlRoot.setLayoutParams(layoutParams);
            mImageView = view.findViewById(R.id.iv_bg);
            ivCode = view.findViewById(R.id.iv_code);
            Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            // Each page builds its own QR bitmap in the same way as initView.
            Bitmap bitmap = CodeCreator.createQRCode(SharePreUtil.getStringData(context, "share_url", ""), 124, 124, mBitmap);
            ivCode.setImageBitmap(bitmap);
            return view;
        }

        @Override
        public void onBind(Context context, int position, AdBean adBean) {
            // Only the background changes from page to page; a failed load shows moren_pic.
            Glide.with(context).load(adBean.getAd_code()).error(R.drawable.moren_pic).into(mImageView);
        }
    }
}
