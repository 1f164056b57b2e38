/*
 * Lets a buyer submit proof of payment for the trade named by the trade_id extra. Tapping the
 * image requests storage and camera permission, opens PictureSelector for one compressed photo and
 * uploads it through ImageUpPresenter. upImage then keeps the returned URL and displays it. Submit
 * is refused until that URL exists, then sends trade_id and the URL through
 * OrderPresenter.paymentTrade. On success it asks AppManager to close PurchaseOrderDetailsActivity
 * and shows a dialog whose button also finishes this screen. The picker and crop styles are built
 * once in initView and reused for every pick.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.lanvetia.jupaoapp.entity.UserTradeBean;
import com.lanvetia.jupaoapp.ui.order.presenter.OrderPresenter;
import com.lanvetia.jupaoapp.ui.order.view.OrderView;
import com.lanvetia.jupaoapp.ui.set.presenter.ImageUpPresenter;
import com.lanvetia.jupaoapp.ui.set.view.ImageUpView;
import com.lanvetia.jupaoapp.utils.AppManager;
import com.lanvetia.jupaoapp.utils.GlideEngine;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

public class MakeMoneyActivity extends BaseActivity implements ImageUpView.View, OrderView.View {


    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.image_pay)
    ImageView imagePay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Uploads the chosen photo and answers in upImage or onErrorData.
     */
    private ImageUpPresenter presenter;
    /**
     * Sends the payment confirmation and answers in paymentTrade or onErrorData.
     */
    private OrderPresenter orderPresenter;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureParameterStyle mPickerStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private RxPermissions rxPermissions;
    /**
     * Starts empty so submit is blocked until an upload succeeds; each later upload replaces it.
     */
    private String imageUrl = "";
    private String trade_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_money;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("确认打款");
        trade_id = getIntent().getStringExtra("trade_id");

        rxPermissions = new RxPermissions(this);
        presenter = new ImageUpPresenter(this);
        orderPresenter = new OrderPresenter(this);
        // A warning dialog opens every time the screen starts; its button only dismisses it.
        BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
        dialog.setText(R.id.tv_title, "诚信交易，虚假支付会导致账号冻结。");
        dialog.getView(R.id.tv_sub).setOnClickListener(view -> {
            dialog.dismiss();
        });

        //加载全部动画
        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out); // 动画

        // Must run before the crop style below, which reads
        // mPickerStyle.isChangeStatusBarFontColor; swapping the order would dereference a null
        // mPickerStyle.
        initPickerStyle();

        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.appColor),
                ContextCompat.getColor(mContext, R.color.appColor),
                ContextCompat.getColor(mContext, R.color.white),
                mPickerStyle.isChangeStatusBarFontColor);
    }

    @OnClick({R.id.img_default_return, R.id.image_pay, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_pay:
                // The request emits one combined result, true only if both permissions are
                // granted. A single denial shows the toast and opens no picker.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                getImage();
                            } else {
                                ToastUtils.showShort("拍照权限被拒绝");
                            }
                        });
                break;
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_submit:
                // A photo that is picked but not yet uploaded still leaves imageUrl empty, because
                // only upImage sets it.
                if (TextUtils.isEmpty(imageUrl)) {
                    ToastUtils.showShort("请上传支付凭证");
                    return;
                }
                editData();
                break;
        }
    }

    private void editData() {
        // Dismissed by paymentTrade or onErrorData.
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("trade_id", trade_id);
        params.put("pay_img", imageUrl);
        orderPresenter.paymentTrade(params);
    }


    /**
     * Builds the single PictureParameterStyle that every getImage call and the crop style reuse.
     * Accents use appColor, and the title text and bottom bars use white.
     */
    private void initPickerStyle() {
        int appColor = ContextCompat.getColor(this, R.color.appColor);
        mPickerStyle = new PictureParameterStyle();
        mPickerStyle.isChangeStatusBarFontColor = false; // 是否开启黑色状态栏字体
        mPickerStyle.isOpenCompletedNumStyle = false; // 右下角样式
        mPickerStyle.isOpenCheckNumStyle = true; // 勾选数字样式
        mPickerStyle.pictureStatusBarColor = appColor; // 状态栏背景色
        mPickerStyle.pictureTitleBarBackgroundColor = appColor; // 标题栏背景色
        mPickerStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up; // 折叠箭头
        mPickerStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down; // 展开箭头
        mPickerStyle.pictureFolderCheckedDotStyle = R.drawable.cb_folder_selector; // 相册文件夹选中样式
        mPickerStyle.pictureTitleTextColor = Color.WHITE; // 标题文字颜色
        mPickerStyle.pictureTitleTextSize = 18; // 标题文字大小
        mPickerStyle.pictureCheckedStyle = R.drawable.cb_num_selector; // 图片勾选样式
        mPickerStyle.pictureBottomBgColor = Color.WHITE; // 底部背景色
        mPickerStyle.pictureCheckNumBgStyle = R.drawable.num_oval_primary; // 数字样式背景
        mPickerStyle.picturePreviewTextColor = appColor; // 预览文字
        mPickerStyle.pictureUnPreviewTextColor = appColor; // 预览文字
        mPickerStyle.pictureCompleteTextColor = appColor; // 完成文字颜色
        mPickerStyle.pictureUnCompleteTextColor = appColor; // 未完成文字颜色
        mPickerStyle.picturePreviewBottomBgColor = Color.WHITE; // 预览界面底部背景色
        mPickerStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox; // 是否原图复选框样式
        mPickerStyle.pictureOriginalFontColor = appColor; // 是否原图文字颜色
        mPickerStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete; // 预览界面删除按钮样式
        mPickerStyle.pictureExternalPreviewGonePreviewDelete = true;
    }

    /**
     * Single mode with isSingleDirectReturn returns after one tap. Cropping is off and compression
     * is on at quality 50, so the result carries a compressed path to upload.
     */
    private void getImage() {
        PictureSelector.create(MakeMoneyActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isZoomAnim(true)
                .setPictureStyle(mPickerStyle)
                .enableCrop(false)
                .compress(true)
                .compressQuality(50)
                .compressFocusAlpha(false)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result, or a cancelled picker, uploads nothing and leaves
                        // imageUrl unchanged.
                        if (result.size() > 0) {
                            LocalMedia media = result.get(0);
                            HttpParams params = new HttpParams();
                            // getCompressPath is filled because compress(true) is set on the
                            // picker above.
                            params.put("file", new File(media.getCompressPath()));
                            presenter.upImage(params);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void upImage(List<String> bean) {
        dissmissProgressDialog();
        // Only the first returned URL is kept and later sent as pay_img.
        imageUrl = bean.get(0);
        ImageUtil.loadErrorImageView(MakeMoneyActivity.this, imageUrl, imagePay);
    }

    @Override
    public void paymentTrade() {
        dissmissProgressDialog();
        // Asks AppManager to finish any open PurchaseOrderDetailsActivity before confirming to the
        // user.
        AppManager.getAppManager().finishActivity(PurchaseOrderDetailsActivity.class);
        BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
        dialog.setText(R.id.tv_title, "付款凭证已提交，请刷新页面");
        // This screen finishes only when the user taps the dialog button.
        dialog.getView(R.id.tv_sub).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
    }

    @Override
    public void getUserTradeList(List<UserTradeBean> bean) {

    }

    @Override
    public void cancelTrade() {

    }

    @Override
    public void rejectTrade() {

    }

    @Override
    public void removeTrade() {

    }

    @Override
    public void finishTrade() {

    }

}
