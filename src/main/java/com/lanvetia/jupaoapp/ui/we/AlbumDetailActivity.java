/*
 * Shows a swipeable preview of an album's photos and saves the currently shown photo to storage.
 * initView reads albumId from the intent that actionToActivity builds, wires the listeners, then
 * posts the id to the photo-detail endpoint. On success the returned list becomes the shared
 * photos field and feeds an AlbumPreviewAdapter on the pager. The save button reads photos at the
 * pager's current position, asks for write-storage permission through RxPermissions and downloads
 * that image URL with OkGo. BannerViewHolder is a separate banner page that loads one photo URL
 * into an image with Glide.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.AlbumPreviewAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.Album;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.widget.HackyViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.File;
import java.util.List;

public class AlbumDetailActivity extends BaseActivity {

    private HackyViewPager mViewPager;
    private AlbumPreviewAdapter mAdapter;
    private ImageView imgDefaultReturn;
    private TextView tvSave;
    private List<Album.Photo> photos;
    private String albumId;
    private RxPermissions rxPermissions;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_detail;
    }

    @Override
    public void initImmersionBar() {
        // Light status bar icons over the preview colour, with fitsSystemWindows keeping the
        // layout below the bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_photo_preview).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        imgDefaultReturn = findViewById(R.id.img_default_return);
        mViewPager = findViewById(R.id.viewPager);
        tvSave = findViewById(R.id.tv_save);
        // The key must match the one actionToActivity writes; any other launch leaves albumId
        // null.
        albumId = getIntent().getStringExtra("albumId");
        // Listeners are registered before the request returns, so an early save tap reaches the
        // empty-list guard rather than reading missing data.
        initEvent();
        loadData();
    }

    private void initEvent() {
        imgDefaultReturn.setOnClickListener(view -> onBackPressed());
        tvSave.setOnClickListener(view -> {
            // Photos are loaded asynchronously; ignore taps until they are available
            if (photos == null || photos.isEmpty()) {
                return;
            }
            // The adapter is built from this same list, so the pager position indexes it directly:
            // on the third page this takes photos.get(2).
            Album.Photo photo = photos.get(mViewPager.getCurrentItem());
            // A photo without a URL is skipped silently, without asking for permission.
            if (!TextUtils.isEmpty(photo.img_url)) {
                // The permission result arrives asynchronously; the download starts only when true
                // is emitted, and a denial shows a toast instead.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        downLoad(photo.img_url);
                    } else {
                        ToastUtils.showShort("存储权限被拒绝");
                    }
                });
            }
        });
    }

    private void downLoad(String img_url) {
        OkGo.<File>get(img_url)
                .execute(new FileCallback() {

                    // onStart and onFinish wrap the request, so the dialog opened here is closed
                    // in onFinish after either success or error.
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        showProgressDialog("正在下载...");
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        super.onError(response);
                        ToastUtils.showShort("下载失败");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        // Only a toast is shown; the File in response.body() is not used further
                        // here.
                        ToastUtils.showShort("下载成功");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissmissProgressDialog();
                    }
                });
    }


    private void loadData() {
        // tag(this) files the request under this activity for OkGo's cancel-by-tag; the album id
        // is sent as the img_id form field.
        OkGo.<LjbResponse<Album>>post("https://api.example/api/Photo/getDetail").tag(this).params("img_id", albumId).execute(new JsonCallback<LjbResponse<Album>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LjbResponse<Album>> response) {
                Album data = response.body().getData();
                // With no data, photos stays null, so the save button keeps returning early, and
                // the response's message is shown.
                if (data != null) {
                    photos = data.photo;
                    mAdapter = new AlbumPreviewAdapter(mContext, photos);
                    mViewPager.setAdapter(mAdapter);
                } else {
                    ToastUtils.showShort(response.message());
                }
            }

            @Override
            public void onError(Response<LjbResponse<Album>> response) {
                super.onError(response);
                // The exception's message is passed through StringUtils.isContainChinese, and its
                // result is what the toast shows.
                ToastUtils.showShort(StringUtils.isContainChinese(response.getException().getMessage()));
            }
        });
    }

    /**
     * Only builds the intent; the caller starts it, and the album id travels under the key that
     * initView reads.
     */
    public static Intent actionToActivity(Context context, String albumId) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("albumId", albumId);
        return intent;
    }

    /**
     * MZBanner page holder: createView stores the inflated ImageView in mIv, and onBind then loads
     * into it, so each instance relies on createView running first.
     */
    public static class BannerViewHolder implements MZViewHolder<Album.Photo> {
        private ImageView mIv;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_album_banner, null);
            mIv = view.findViewById(R.id.iv);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Album.Photo data) {
            // 数据绑定
            Glide.with(context).load(data.img_url).error(R.drawable.moren_pic).into(mIv);
        }
    }

}
