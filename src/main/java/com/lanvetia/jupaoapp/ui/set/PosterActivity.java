/*
 * Shows a sharing poster whose QR code encodes the stored share_url, and saves a snapshot of the
 * poster to external storage. initView builds a 400x400 QR bitmap with the app logo in it and puts
 * it into imagePoster. Tapping tv_cancel asks for write-storage permission, draws llPoster into a
 * bitmap and writes it under the jupao folder with a timestamp name. When that succeeds, it asks
 * the media scanner to index the file and shows the path in a toast.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.utils.KLog;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 分享海报
 */
public class PosterActivity extends BaseActivity {

    @BindView(R.id.ll_poster)
    FrameLayout llPoster;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.image_poster)
    ImageView imagePoster;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;

    private RxPermissions rxPermissions;
    private FileOutputStream stream;
    /**
     * Result of the latest bitmap.compress call. It is reset before each save, so a failed attempt
     * never reuses an earlier success.
     */
    private boolean compress;

    @Override
    protected void initView() {
        txtDefaultTitle.setText("分享海报");
        rxPermissions = new RxPermissions(this);
        //添加logo图标
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // The logo bitmap is handed to CodeCreator together with the 400 by 400 pixel size.
        Bitmap qrCode = CodeCreator.createQRCode(SharePreUtil.getStringData(mContext, "share_url", ""),
                400, 400, logo);
        imagePoster.setImageBitmap(qrCode);
    }

    /**
     * Every finish, including the one from the return button, plays the bottom_silent and
     * from_top_to_bottom transition in place of the default.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.from_top_to_bottom);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster;
    }

    @OnClick({R.id.img_default_return, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_cancel:
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                //保存图片
                                //获取FrameLayout的截图
                                Bitmap bitmap = Bitmap.createBitmap(llPoster.getWidth(), llPoster.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                llPoster.draw(canvas);

                                //保存截屏
                                //图片名字
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                String name = sdf.format(new Date());
                                //创建文件夹
                                String fileName = Environment.getExternalStorageDirectory().getPath() + "/jupao/";
                                File path = new File(fileName);
                                // mkdirs also creates missing parents. If it fails, the
                                // FileOutputStream below throws FileNotFoundException and compress
                                // stays false.
                                if (!path.exists()) {
                                    path.mkdirs();
                                }
                                String strName = fileName + name + ".png";
                                //开始截图保存
                                File picfile = new File(strName);
                                compress = false;
                                try {
                                    stream = new FileOutputStream(picfile);
                                    compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    stream.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    KLog.e("=======tv_cancel===e==========", e);
                                } catch (IOException e) {
                                    compress = false;
                                    e.printStackTrace();
                                    KLog.e("=======tv_cancel===e==========", e);
                                }
                                // The toast and the media scan happen only after compress returned
                                // true; after an exception the only trace is the log entries.
                                if (compress) {
                                    //发送广播，通知图库更新
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picfile)));
                                    Toast.makeText(getApplicationContext(), "保存到：" + picfile, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                ToastUtils.showShort("权限被拒绝");
                            }
                        });
                break;
        }
    }
}
