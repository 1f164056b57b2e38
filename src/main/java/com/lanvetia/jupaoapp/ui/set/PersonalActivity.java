/*
 * Shows the signed-in user's profile and lets them replace their avatar. onStart reads the avatar,
 * nickname and user id from SharePreUtil each time the screen becomes visible. Tapping the avatar
 * requests storage and camera permission, then opens a single-image picker that crops to 1:1 and
 * compresses. The chosen file goes to ImageUpPresenter, whose upImage callback sends the returned
 * URL with the saved nickname to PersonalPresenter.editUser. The editUser callback then stores and
 * shows the new avatar; imageUrl carries the URL between the two callbacks, so upImage must come
 * first.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.VerifyMobileBean;
import com.lanvetia.jupaoapp.ui.set.presenter.ImageUpPresenter;
import com.lanvetia.jupaoapp.ui.set.presenter.PersonalPresenter;
import com.lanvetia.jupaoapp.ui.set.view.ImageUpView;
import com.lanvetia.jupaoapp.ui.set.view.PersonalView;
import com.lanvetia.jupaoapp.utils.GlideEngine;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

/**
 * 个人资料
 */
public class PersonalActivity extends BaseActivity implements ImageUpView.View, PersonalView.View {

    @BindView(R.id.image_top)
    CircleImageView imageTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    private ImageUpPresenter presenter;
    private PersonalPresenter personalPresenter;
    private RxPermissions rxPermissions;

    private PictureParameterStyle mPickerStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * URL of the last uploaded avatar: upImage sets it and editUser reads it, because editUser
     * itself receives no URL.
     */
    private String imageUrl = "";

    @Override
    protected void initView() {
        txtDefaultTitle.setText("个人资料");
        presenter = new ImageUpPresenter(this);
        personalPresenter = new PersonalPresenter(this);
        rxPermissions = new RxPermissions(this);

        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        // Must run before the crop style below, which reads
        // mPickerStyle.isChangeStatusBarFontColor; with the order reversed mPickerStyle would
        // still be null there.
        initPickerStyle();
        // The crop screen takes its colours from appColor and white, and copies the picker's
        // status-bar font flag, which initPickerStyle sets to false.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.appColor),
                ContextCompat.getColor(mContext, R.color.appColor),
                ContextCompat.getColor(mContext, R.color.white),
                mPickerStyle.isChangeStatusBarFontColor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void onStart() {
        // Reading here rather than in initView refreshes the avatar, nickname and id whenever the
        // user comes back, for example from ModifyNicknameActivity, provided that screen updated
        // the same keys.
        super.onStart();
        String image = SharePreUtil.getStringData(mContext, "headimg", "");
        ImageUtil.loadHeader(imageTop, image);
        tvName.setText(SharePreUtil.getStringData(mContext, "username", ""));
        tvNum.setText(SharePreUtil.getStringData(mContext, "user_id", ""));
    }

    @OnClick({R.id.img_default_return, R.id.image_top, R.id.ll_name})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_default_return:
                finish();
                break;
            case R.id.image_top:
                // The picker allows camera capture (isCamera) as well as the gallery, so both
                // permissions are asked for. RxPermissions emits true only when every requested
                // permission is granted; otherwise only a toast appears and the picker stays
                // closed.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                //跳转相册
                                getImage();
                            } else {
                                ToastUtils.showShort("拍照权限被拒绝");
                            }
                        });
                break;
            case R.id.ll_name:
                //我的昵称
                startActivity(new Intent(mContext,ModifyNicknameActivity.class));
                break;
        }
    }

    /**
     * 设置选择风格
     */
    private void initPickerStyle() {
        // mainblack holds R.color.appColor and is reused for the status bar, the title bar and the
        // preview and complete text colours.
        int mainblack = ContextCompat.getColor(this, R.color.appColor);
        int white = 0xFFFFFFFF;

        mPickerStyle = new PictureParameterStyle();
        mPickerStyle.isChangeStatusBarFontColor = false;
        mPickerStyle.isOpenCompletedNumStyle = false;
        mPickerStyle.isOpenCheckNumStyle = true;
        mPickerStyle.pictureStatusBarColor = mainblack;
        mPickerStyle.pictureTitleBarBackgroundColor = mainblack;
        mPickerStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPickerStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPickerStyle.pictureFolderCheckedDotStyle = R.drawable.cb_folder_selector;
        mPickerStyle.pictureTitleTextColor = white;
        mPickerStyle.pictureTitleTextSize = 18;
        mPickerStyle.pictureCheckedStyle = R.drawable.cb_num_selector;
        mPickerStyle.pictureBottomBgColor = white;
        mPickerStyle.pictureCheckNumBgStyle = R.drawable.num_oval_primary;
        mPickerStyle.picturePreviewTextColor = mainblack;
        mPickerStyle.pictureUnPreviewTextColor = mainblack;
        mPickerStyle.pictureCompleteTextColor = mainblack;
        mPickerStyle.pictureUnCompleteTextColor = mainblack;
        mPickerStyle.picturePreviewBottomBgColor = white;
        mPickerStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        mPickerStyle.pictureOriginalFontColor = mainblack;
        mPickerStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPickerStyle.pictureExternalPreviewGonePreviewDelete = true;
    }

    /**
     * Single mode with isSingleDirectReturn returns as soon as one image is picked. Cropping at
     * 1:1 and compressing at quality 50 mean onResult receives a square, compressed file.
     */
    private void getImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .isSingleDirectReturn(true)//单选模式下是否直接返回
                .isCamera(true)
                .isZoomAnim(true)
                .setPictureStyle(mPickerStyle)// 动态自定义相册主题
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(50)// 图片压缩后输出质量
                .compressFocusAlpha(false)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                .setPictureCropStyle(mCropParameterStyle)// 动态自定义相册主题
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty list means nothing is uploaded. Otherwise only the first item's
                        // compressed path is sent, under the key "file".
                        if (result.size() > 0) {
                            HttpParams params = new HttpParams();
                            File f = new File(result.get(0).getCompressPath());
                            params.put("file", f);
                            presenter.upImage(params);
                        }
                    }

                    // Cancelling makes no request and leaves the shown avatar unchanged.
                    @Override
                    public void onCancel() {
                    }
                });
    }


    @Override
    public void addFeedBack() {

    }

    @Override
    public void verifyOriginalMobile(VerifyMobileBean bean) {

    }

    @Override
    public void bindNewMobile() {

    }

    @Override
    public void withdrawal() {

    }

    /**
     * Failure path for this view: closes the progress dialog and shows the message, so the stored
     * headimg stays unchanged.
     */
    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    /**
     * Runs after a successful edit: it saves imageUrl under headimg so the next onStart shows it,
     * and updates the avatar at once.
     */
    @Override
    public void editUser() {
        dissmissProgressDialog();
        SharePreUtil.saveStringData(mContext, "headimg", imageUrl);
        ImageUtil.loadHeader(imageTop, imageUrl);
    }

    /**
     * Only the first returned URL is used, and an empty list would make get(0) throw.
     */
    @Override
    public void upImage(List<String> data) {
        imageUrl = data.get(0);//存储返回的图片链接
        // The nickname is resent from preferences, or "聚跑" when none is stored, so the request
        // carries the current name alongside the new head_pic.
        editData(SharePreUtil.getStringData(mContext, "username", "聚跑"), data.get(0));
    }

    private void editData(String name, String url) {
        HttpParams params = new HttpParams();
        params.put("nickname", name);
        params.put("head_pic", url);
        personalPresenter.editUser(params);
    }
}
