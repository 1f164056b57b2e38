/*
 * Collects a written feedback text and up to three pictures, then sends them to the server through
 * FeedbackPresenter. Pictures are picked with PictureSelector once runtime permissions are
 * granted. They are kept in selectList and drawn as the backgrounds of three tap slots, and
 * tapping a filled slot previews it instead of picking again. On submit, each picture is
 * compressed with Luban and uploaded through ImageUpPresenter; upImage and onErrorData each count
 * one finished picture, and submitWhenUploaded sends the text with the comma-joined returned paths
 * once that count reaches selectList.size(). Without pictures the text is sent at once, and
 * addFeedBack closes the screen when the request succeeds.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.FeedBackBean;
import com.lanvetia.jupaoapp.entity.FeedBackDetail;
import com.lanvetia.jupaoapp.ui.set.presenter.FeedbackPresenter;
import com.lanvetia.jupaoapp.ui.set.presenter.ImageUpPresenter;
import com.lanvetia.jupaoapp.ui.set.view.FeedbackView;
import com.lanvetia.jupaoapp.ui.set.view.ImageUpView;
import com.lanvetia.jupaoapp.utils.GlideEngine;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.ChooseImagePopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * <pre>
 *
 *     desc   : 意见反馈
 *
 * </pre>
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, ImageUpView.View, FeedbackView.View {

    /**
     * Views filled by ButterKnife.bind in onCreate; the three LinearLayouts are the picture slots,
     * and each slot's ImageView is hidden once that slot shows a picture.
     */
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initData; asks for the storage and camera permissions before the picker popup may
     * open.
     */
    private RxPermissions rxPermissions;
    /**
     * Rebuilt on each granted takePhoto call and dismissed right after the camera or gallery
     * picker is launched.
     */
    private ChooseImagePopupWindow chooseImagePopupWindow;
    /**
     * Number of picture slots; the gallery pick is limited to the slots still free, e.g. with 1
     * picture chosen it allows 2 more.
     */
    private int maxSelectNum = 3;
    /**
     * Set once a slot holds a picture, so the next tap on that slot previews instead of picking
     * again.
     */
    private boolean firstPhoto = false, secondPhoto = false, threePhoto = false;
    /**
     * Slot index recorded by takePhoto.
     */
    private int position = 0;
    /**
     * Finished uploads in the current submit, successes and failures alike; reset to 0 before each
     * batch and compared with selectList.size().
     */
    private int imagUpNum = 0;
    /**
     * Pictures chosen so far in slot order; each picker result is appended.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local files to upload, each the compressed path when the picker gave one, else the original
     * path.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Paths returned by the upload calls in order of arrival, later joined into the photo
     * parameter.
     */
    private List<String> photoPaths = new ArrayList<>();//上传
    private ImageUpPresenter imageUpPresenter;
    private FeedbackPresenter presenter;
    /**
     * Trimmed text captured at submit time, kept so the request sent after the asynchronous
     * uploads carries it.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sets the titles, attaches the length watcher and creates the permission helper and both
     * presenters, which the click and result handlers below rely on.
     */
    private void initData() {
        txtDefaultTitle.setText("问题描述");
        tvTitle.setText(StringUtils.getRichTextMainColor(this, "*描述问题详情（必填）", 0, 1));
        etContent.addTextChangedListener(mTextWatcher);
        rxPermissions = new RxPermissions(this);
        imageUpPresenter = new ImageUpPresenter(this);
        presenter = new FeedbackPresenter(this);
    }

    /**
     * Caps the description at 200 characters by cutting the overflow back out of the Editable
     * after each change.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Holds the latest text so afterTextChanged can measure its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etContent.getSelectionStart();
            editEnd = etContent.getSelectionEnd();
            if (temp.length() > 200) {
                Toast.makeText(mContext,
                        "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT)
                        .show();
                // Removes the characters over 200 that end at the selection end, normally the
                // text just typed. Changing the Editable here calls this watcher again, which
                // then finds the text within the limit.
                int excess = s.length() - 200;
                // Example: with 198 characters and 5 pasted at the end, the cursor is at 203 and
                // excess is 3, so characters 200 to 203 are removed; Math.max keeps the start from
                // going below 0.
                int from = Math.max(0, editEnd - excess);
                s.delete(from, from + excess);
                int tempSelection = from;
                // Pushes the shortened text back into the field and puts the cursor where the cut
                // began.
                etContent.setText(s);
                etContent.setSelection(tempSelection);
            }
        }
    };

    /**
     * Compresses one picture asynchronously with Luban and uploads the result as the multipart
     * field file; a compression failure goes to onErrorData so it still counts toward the batch.
     */
    public void compressWithLs(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        HttpParams params = new HttpParams();
                        params.put("file", file);
                        imageUpPresenter.upImage(params);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorData("图片压缩失败");
                    }
                }).launch();


    }

    @Override
    @OnClick({R.id.img_default_return, R.id.tv_submit, R.id.ll_first, R.id.ll_second, R.id.ll_three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_submit:
                // Empty or whitespace-only text stops the submit before any dialog or upload
                // starts.
                content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请填写内容");
                    return;
                }
                showProgressDialog("提交意见中...");
                // No pictures: only the content parameter is sent, with no photo field.
                if (selectList == null || selectList.isEmpty()) {
                    HttpParams params = new HttpParams();
                    params.put("content", content);
                    presenter.addFeedBack(params);
                    return;
                }
                // Clearing the lists and the counter starts each submit as a fresh batch, so a
                // repeated tap does not mix in paths from an earlier attempt.
                imgPaths.clear();
                photoPaths.clear();
                imagUpNum = 0;
                for (LocalMedia localMedia : selectList) {
                    if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                        imgPaths.add(localMedia.getCompressPath());
                    } else {
                        imgPaths.add(localMedia.getPath());
                    }
                }
                // One upload is started per path. The submit waits until all of them, uploaded or
                // failed, have reported back.
                for (String path : imgPaths) {
                    compressWithLs(new File(path));
                }
                break;
            // Each slot previews its picture when filled and otherwise starts picking; slot index
            // 0 to 2 is the index into selectList.
            case R.id.ll_first:
                if (firstPhoto) {
                    showPreviewPhoto(0);
                    return;
                }
                takePhoto(0);
                break;
            case R.id.ll_second:
                if (secondPhoto) {
                    showPreviewPhoto(1);
                    return;
                }
                takePhoto(1);
                break;
            case R.id.ll_three:
                if (threePhoto) {
                    showPreviewPhoto(2);
                    return;
                }
                takePhoto(2);
                break;
            case R.id.tv_photo:
                // Camera capture of one compressed image; request code 188 comes back through
                // onActivityResult.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .cropCompressQuality(50)
                        .minimumCompressSize(100)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(188);
                chooseImagePopupWindow.dismiss();
                break;
            case R.id.tv_photo_album:
                // Multi-select gallery pick of compressed images, also returned under request code
                // 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//图片
                        .maxSelectNum(maxSelectNum - selectList.size())//图片数
                        .minSelectNum(1)              //最小选择数量
                        .compress(true) //是否压缩
                        .cropCompressQuality(50) //压缩质量 0-100
                        .minimumCompressSize(100)
                        .selectionMode(PictureConfig.MULTIPLE)   //设置单选或多选模式
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(188);//结果回调onActivityResult code
                chooseImagePopupWindow.dismiss();
                break;
        }
    }

    /**
     * Opens PictureSelector's preview over all chosen pictures, starting at index p.
     */
    private void showPreviewPhoto(int p) {
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(p, selectList);
    }

    /**
     * Stores the tapped slot, then asks for storage and camera permissions; the picker popup opens
     * only when RxPermissions reports them all granted, otherwise a toast is shown.
     */
    private void takePhoto(int p) {
        position = p;
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        //通过
                        chooseImagePopupWindow = new ChooseImagePopupWindow(FeedbackActivity.this, FeedbackActivity.this);
                        chooseImagePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtils.showShort("相关权限未开启");
                    }
                });
    }

    /**
     * Only successful results for PictureConfig.CHOOSE_REQUEST are handled; new pictures are
     * appended and every slot from index 0 is redrawn, so earlier slots are painted again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    Log.i("jason", "imags==" + images.get(0).getPath() + "......." + images.get(0).getCompressPath());
                    selectList.addAll(images);
                    // Indexes past 2 match no case, so only the first three pictures are drawn.
                    for (int x = 0; x < selectList.size(); x++) {
                        if (x == 0) {
                            firstPhoto = true;
                            showPhotoView(x, llFirst, ivFirst);
                        }
                        if (x == 1) {
                            secondPhoto = true;
                            showPhotoView(x, llSecond, ivSecond);
                        }
                        if (x == 2) {
                            threePhoto = true;
                            showPhotoView(x, llThree, ivThree);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Draws picture pos as the slot's background, preferring the compressed file, and hides the
     * slot's icon view.
     */
    private void showPhotoView(int pos, LinearLayout ll, ImageView iv) {
        Bitmap imageBitmap = null;
        if (selectList.get(pos) != null) {
            if (!TextUtils.isEmpty(selectList.get(pos).getCompressPath())) {
                imageBitmap = BitmapFactory.decodeFile(selectList.get(pos).getCompressPath());
            } else {
                imageBitmap = BitmapFactory.decodeFile(selectList.get(pos).getPath());
            }
            ll.setBackground(new BitmapDrawable(imageBitmap));
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * A failed compress or upload still counts as one finished picture, so the batch can complete
     * and submit whatever did upload.
     */
    @Override
    public void onErrorData(String message) {
        dissmissProgressDialog();
        imagUpNum++;
        ToastUtils.showShort(message);
        submitWhenUploaded();
    }

    /**
     * Error path that ends the dialog without touching the upload count.
     */
    @Override
    public void onErrorDatas(String message) {
        dissmissProgressDialog();
        ToastUtils.showShort(message);
    }

    /**
     * Feedback request succeeded: ends the dialog and closes the screen.
     */
    @Override
    public void addFeedBack() {
        dissmissProgressDialog();
        ToastUtils.showShort("提交成功");
        finish();
    }

    /**
     * One successful upload; only the first returned path is kept.
     */
    @Override
    public void upImage(List<String> path) {
        imagUpNum++;
        photoPaths.add(path.get(0));
        submitWhenUploaded();
    }

    /**
     * Sends once every picture has reported. Example: three pictures where two uploads return a
     * and b and one fails give photo "a,b"; if all fail, only content is sent.
     */
    private void submitWhenUploaded() {
        if (imagUpNum == selectList.size()) {
            HttpParams params = new HttpParams();
            params.put("content", content);
            if (!photoPaths.isEmpty()) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("");
                for (int x = 0; x < photoPaths.size(); x++) {
                    if (x == 0) {
                        stringBuffer.append(photoPaths.get(x));
                    } else {
                        stringBuffer.append("," + photoPaths.get(x));
                    }
                }
                Log.i("jason", "" + stringBuffer.toString());
                params.put("photo", stringBuffer.toString());
            }
            presenter.addFeedBack(params);
        }
    }

    /**
     * Left empty: this screen only submits feedback.
     */
    @Override
    public void getFeedBackDetail(FeedBackDetail data) {

    }

    @Override
    public void getFeedBackList(List<FeedBackBean> datas) {

    }


}
