/*
 * Lets the user file a complaint against a trade. The trade_id comes from the launching intent.
 * The user picks a reason from a popup, types a description and attaches up to six images. Each
 * picked image is cropped, compressed and uploaded at once through ImageUpPresenter, and the
 * returned URL is stored in mlist, which the grid adapter also renders. Submitting sends trade_id,
 * reason, text and the joined image list through AppealPresenter. Success shows a dialog whose
 * button closes the screen, and errors from either presenter land in onErrorData.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lanvetia.jupaoapp.adapter.AppealImageAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.ComplainBean;
import com.lanvetia.jupaoapp.entity.ComplainDetailBean;
import com.lanvetia.jupaoapp.ui.order.presenter.AppealPresenter;
import com.lanvetia.jupaoapp.ui.order.view.AppealView;
import com.lanvetia.jupaoapp.ui.set.presenter.ImageUpPresenter;
import com.lanvetia.jupaoapp.ui.set.view.ImageUpView;
import com.lanvetia.jupaoapp.utils.GlideEngine;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.AppealPopWindow;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申诉页面
 */
public class AppealActivity extends BaseActivity implements AppealView.View, ImageUpView.View {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private String trade_id;
    private RxPermissions rxPermissions;
    private ImageUpPresenter imageUpPresenter;
    private AppealImageAdapter appealImageAdapter;
    /**
     * Holds uploaded image URLs plus a "1" placeholder kept at the end while fewer than six images
     * are attached. The adapter holds the same list object, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<String> mlist;
    private PictureParameterStyle mPickerStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;    //动画
    private PictureCropParameterStyle mCropParameterStyle;
    private static final int REQUEST_CODE_CHOOSE = 23;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal;
    }

    private AppealPresenter presenter;
    /**
     * Stays empty if the reason popup is never used, and is sent empty in that case.
     */
    private String reason = "";
    /**
     * Indexed by the position the popup reports, so the popup must list these entries in this
     * order.
     */
    private String[] btnArray = {"不喜欢/不想要", "买家未按时打款", "卖家打款一直未送到", "打款了钻石还没交易", "其他"};

    @Override
    protected void initView() {
        txtDefaultTitle.setText("填写申请");
        presenter = new AppealPresenter(this);
        trade_id = getIntent().getStringExtra("trade_id");
        rxPermissions =  new RxPermissions(this);
        imageUpPresenter = new ImageUpPresenter(this);
        //图片选择
        mlist = new ArrayList<>();
        // Starts with only the placeholder, so the grid first shows a single cell.
        mlist.add("1");
        appealImageAdapter = new AppealImageAdapter(R.layout.item_appeal_image, mlist, widthPixels);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(appealImageAdapter);
        // Any cell, not just the placeholder, asks for storage and camera permission and then
        // opens the picker. The permission request is repeated on each tap.
        appealImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if(granted){
                            getImage();
                        }else{
                            ToastUtils.showShort("拍照权限被拒绝");
                        }
                    });
        });
        appealImageAdapter.setiListener(position -> {
            // A full grid has six URLs and no placeholder. Deleting from it must put the
            // placeholder back so another image can be added. With the placeholder present, the
            // entry is simply removed.
            if(mlist.size() == 6 && !mlist.contains("1")){
                mlist.remove(position);
                mlist.add("1");
            }else{
                mlist.remove(position);
            }
            appealImageAdapter.notifyDataSetChanged();
        });

        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        initPickerStyle();
        // Reads mPickerStyle, so initPickerStyle has to run first or this line dereferences null.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.appColor),
                ContextCompat.getColor(mContext, R.color.appColor),
                ContextCompat.getColor(mContext, R.color.white),
                mPickerStyle.isChangeStatusBarFontColor);

    }


    /**
     * Builds the picker's look from the app colour: title and status bar tinted, bottom bars
     * white, and numbered check marks enabled.
     */
    private void initPickerStyle(){
        int color = ContextCompat.getColor(this,
                R.color.appColor);
        mPickerStyle = new PictureParameterStyle();
        mPickerStyle.isChangeStatusBarFontColor = false;
        mPickerStyle.isOpenCompletedNumStyle = false;
        mPickerStyle.isOpenCheckNumStyle = true;
        // 状态栏色值
        mPickerStyle.pictureStatusBarColor = color;
        // 标题栏背景色
        mPickerStyle.pictureTitleBarBackgroundColor = color;
        // 标题栏/ 选择图片 / 预览 上下箭头
        mPickerStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPickerStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 文件夹勾选样式
        mPickerStyle.pictureFolderCheckedDotStyle = R.drawable.cb_folder_selector;
        // 标题栏字体颜色
        mPickerStyle.pictureTitleTextColor = Color.WHITE;
        // 标题栏字体大小
        mPickerStyle.pictureTitleTextSize = 18;
        // 图片列表勾选样式
        mPickerStyle.pictureCheckedStyle = R.drawable.cb_num_selector;
        // 底部背景色
        mPickerStyle.pictureBottomBgColor = Color.WHITE;
        // 选中图片数量背景
        mPickerStyle.pictureCheckNumBgStyle = R.drawable.num_oval_primary;
        // 预览文字颜色
        mPickerStyle.picturePreviewTextColor = color;
        // 不可预览文字颜色
        mPickerStyle.pictureUnPreviewTextColor = color;
        // 完成文字颜色
        mPickerStyle.pictureCompleteTextColor = color;
        // 不可完成文字颜色
        mPickerStyle.pictureUnCompleteTextColor = color;
        // 预览选图界面底部背景色
        mPickerStyle.picturePreviewBottomBgColor = Color.WHITE;
        // 原图控件样式
        mPickerStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        // 原图字体颜色
        mPickerStyle.pictureOriginalFontColor = color;
        mPickerStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // Hides the delete control in the external preview.
        mPickerStyle.pictureExternalPreviewGonePreviewDelete = true;
    }


    @OnClick({R.id.img_default_return, R.id.ll_reason, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.ll_reason:
                AppealPopWindow appealPopWindow = new AppealPopWindow(this, btnArray);
                appealPopWindow.showAtLocation(tvSubmit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                appealPopWindow.setiListener(position -> {
                    reason = btnArray[position];
                    tvReason.setText(reason);
                });
                break;
            case R.id.tv_submit:
                // Only the description is required. Whitespace-only text counts as empty after
                // trim.
                if(TextUtils.isEmpty(etContent.getText().toString().trim())){
                    ToastUtils.showShort("请描述您遇到的问题");
                    return;
                }
                goAppeal();
                break;
        }
    }

    //申述
    public void goAppeal() {
        // The dialog stays up until publishComplain or onErrorData dismisses it.
        showProgressDialog();
        HttpParams httpParams = new HttpParams();
        httpParams.put("trade_id", trade_id);
        httpParams.put("reason", reason);
        httpParams.put("content", etContent.getText().toString().trim());
        // The whole of mlist is joined by StringUtils.listToString, so the result depends on that
        // helper's separator.
        httpParams.put("photo", StringUtils.listToString(mlist));
        presenter.publishComplain(httpParams);
    }

    /**
     * Single selection that returns straight after one pick. Allows the camera, crops to 1:1 and
     * compresses at quality 50. Only the compressed file of the first result is uploaded, and
     * upImage receives the URL later.
     */
    private void getImage(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isZoomAnim(true)
                .setPictureStyle(mPickerStyle)
                .enableCrop(true)
                .compress(true)
                .compressQuality(50)
                .compressFocusAlpha(false)
                .withAspectRatio(1, 1)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .setPictureCropStyle(mCropParameterStyle)

                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result sends nothing. Cancelling the picker likewise does
                        // nothing.
                        if (result.size() > 0) {
                            HttpParams httpParams = new HttpParams();
                            httpParams.put("file", new File(result.get(0).getCompressPath()));
                            imageUpPresenter.upImage(httpParams);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });


    }

    /**
     * This screen has no use for these AppealView.View callbacks, so they are left empty.
     */
    @Override
    public void getListComplain(List<ComplainBean> result) {

    }

    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getDetailComplain(ComplainDetailBean result) {

    }

    @Override
    public void cancelComplain() {

    }

    @Override
    public void publishComplain() {
        dissmissProgressDialog();
        BaseDialog baseDialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
        baseDialog.setText(R.id.tv_title,"申诉已提交，等待工作人员处理");
        baseDialog.getView(R.id.tv_sub).setOnClickListener(v -> {
            baseDialog.dismiss();
            finish();
        });
    }

    /**
     * Inserts the first returned URL before the placeholder. For example, ["1"] becomes [url,
     * "1"], and [a, b, "1"] becomes [a, b, url, "1"]. At size six, which is five images plus the
     * placeholder, index 5 is overwritten, so [a, b, c, d, e, "1"] becomes [a, b, c, d, e, url]
     * and the add cell disappears.
     */
    @Override
    public void upImage(List<String> result) {
        dissmissProgressDialog();
        try {
            if (mlist != null && result != null) {
                if (mlist.size() == 6) {
                    mlist.set(5, result.get(0));
                } else {
                    mlist.add(mlist.size() - 1, result.get(0));
                }
                appealImageAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShort("请重新选取图片");
        }
    }

}
