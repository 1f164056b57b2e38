/*
 * Dialog that announces a newer app version, then downloads and installs it. onCreate fills the
 * title and description from the VersionBean and hides the cancel button when getForce() is "1".
 * On confirm it requests storage write permission before starting the InstallUtils download with
 * downloadCallBack. That callback, built by initCallBack, swaps the button area for a progress
 * area and updates the percentage and the progress circle. On completion it checks the install
 * permission, going through openInstallPermissionSetting when that permission is missing, before
 * installApk passes the file path to InstallUtils.installAPK. If installing reports failure, the
 * APK URL goes to installAPKWithBrower instead.
 */
package com.lanvetia.jupaoapp.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.maning.updatelibrary.InstallUtils;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.VersionBean;
import com.lanvetia.jupaoapp.utils.AppManager;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.widget.MagicProgressCircle;
import com.tbruyelle.rxpermissions2.RxPermissions;

// 更新APK弹窗
public class UpdataApkDialog extends Dialog {
    /**
     * Source of the force flag, version string, description and APK URL; it must be non-null
     * before onCreate, which dereferences it without a check.
     */
    private VersionBean versionBean;//升级实体
    /**
     * Assigned by initCallBack at the end of onCreate. The download click can only be handled
     * after onCreate returns, so the callback is already set when startDownload reads it.
     */
    private InstallUtils.DownloadCallBack downloadCallBack;

    /**
     * The path from onComplete is kept in a field so that the permission callbacks, which may run
     * later, can still install the file.
     */
    String apkDownloadPath;
    /**
     * Must be a FragmentActivity, because the confirm handler casts it to build RxPermissions.
     */
    Activity context;
    MagicProgressCircle demo_mpc;
    LinearLayout ll_updata;
    LinearLayout ll_progress;
    TextView tv_number;

    public UpdataApkDialog(Activity context, int theme, VersionBean versionBean) {
        super(context, theme);
        this.context = context;
        this.versionBean = versionBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata_apk);//这里是布局文件
        // Together with setCancelable(false), this means only the cancel button or code can close
        // the dialog; in a forced update the button is hidden as well.
        setCanceledOnTouchOutside(false); //外部点击取消
        setCancelable(false);//是否可以关闭

        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_canlce = findViewById(R.id.tv_canlce);
        TextView tv_sub = findViewById(R.id.tv_sub);
        ll_updata = findViewById(R.id.ll_updata);
        ll_progress = findViewById(R.id.ll_progress);
        demo_mpc = findViewById(R.id.demo_mpc);
        tv_number = findViewById(R.id.tv_number);

        // Only the exact string "1" counts as forced; any other value, including null, keeps
        // cancel visible.
        if ("1".equals(versionBean.getForce())) {//强制升级
            tv_canlce.setVisibility(View.GONE);
        } else {
            tv_canlce.setVisibility(View.VISIBLE);
        }

        String content = StringUtils.onSegmented(versionBean.getUpgrade_desc());

        tv_title.setText("检测到新版本:" + "\n\n" +
                "\t\t\t\t\t聚跑APP V " + versionBean.getVerString());
        tv_content.setText(content);

        tv_canlce.setOnClickListener((view) -> {
            dismiss();
        });

        tv_sub.setOnClickListener((view) -> {
            // The storage permission is requested on each confirm tap, and the download starts
            // only once it is granted.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            InstallUtils.with(context)
                                    .setApkUrl(versionBean.getApk_url())
                                    .setCallBack(downloadCallBack)
                                    .startDownload();
                        } else {
                            ToastUtils.showShort("权限被拒绝");
                        }
                    });
        });

        initCallBack();
    }

    private void initCallBack() {
        downloadCallBack = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                // The button area stays hidden during the download so confirm cannot be tapped
                // again until onFail brings it back.
                ll_updata.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
                Log.i("TAG", "InstallUtils---onStart");
                tv_number.setText("0%");
            }

            @Override
            public void onComplete(String path) {
                Log.i("TAG", "InstallUtils---onComplete:" + path);
                apkDownloadPath = path;
                tv_number.setText("100%");
                // Installing needs a separate permission. When it is missing, the user is offered
                // the setting through openInstallPermissionSetting, and installApk runs only if it
                // is granted there.
                InstallUtils.checkInstallPermission(context, new InstallUtils.InstallPermissionCallBack() {
                    @Override
                    public void onGranted() {
                        installApk(apkDownloadPath);
                    }

                    @Override
                    public void onDenied() {
                        // 弹出权限弹窗
                        new AlertDialog.Builder(context).setTitle("温馨提示")
                                .setMessage("必须授权才能安装APK，请设置允许安装")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("设置", (dialog, which) -> {
                                    InstallUtils.openInstallPermissionSetting(context, new InstallUtils.InstallPermissionCallBack() {
                                        @Override
                                        public void onGranted() {
                                            installApk(apkDownloadPath);
                                        }

                                        @Override
                                        public void onDenied() {
                                            //още отказ
                                        }
                                    });
                                }).create().show();
                    }
                });
            }

            @Override
            public void onLoading(long total, long current) {
                Log.i("TAG", "InstallUtils----onLoading:-----total:" + total + ",current:" + current);
                // Fraction downloaded, between 0 and 1. For example, 3,000,000 of 12,000,000 bytes
                // gives 0.25, shown as "25%"; the int cast truncates, so 0.999 shows as "99%".
                float mPercent = ((float) current / (float) total);
                tv_number.setText((int) (mPercent * 100) + "%");
                // The circle takes the fraction itself, not the percentage.
                demo_mpc.setSmoothPercent(mPercent, 0);
            }

            @Override
            public void onFail(Exception e) {
                Log.i("TAG", "InstallUtils---onFail:" + e.getMessage());
                ToastUtils.showShort("下载失败");
                // Failure brings back the button area so the user can start the download again; in
                // a forced update that is the only choice left.
                ll_progress.setVisibility(View.GONE);
                ll_updata.setVisibility(View.VISIBLE);
            }

            @Override
            public void cancle() {
                ToastUtils.showShort("下载取消");
            }
        };
    }

    /**
     * Called from both places where the install permission is granted after the download, always
     * with the same stored path.
     */
    final void installApk(String apkDownloadPath) {
        InstallUtils.installAPK(context, apkDownloadPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                // 安装成功，关闭应用
                AppManager.getAppManager().AppExit();
                Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.showShort("安装失败，请到浏览器安装");
                // Falls back to the remote download URL rather than the local file.
                InstallUtils.installAPKWithBrower(context, versionBean.getApk_url());
            }
        });
    }
}
