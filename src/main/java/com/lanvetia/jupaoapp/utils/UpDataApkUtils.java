/*
 * Asks the server for the latest version and shows an update dialog when its version code is
 * higher than the installed one. OkGo posts the request, and JsonCallback turns the reply into an
 * LjbResponse wrapping a VersionBean. Any failure in reading or comparing the codes is printed and
 * otherwise ignored.
 */
package com.lanvetia.jupaoapp.utils;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.entity.VersionBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.view.UpdataApkDialog;

public class UpDataApkUtils {
    public static void updataApp(Activity activity) {
        OkGo.<LjbResponse<VersionBean>>post("https://api.app.example/api/Version/upgrade")
                .execute(new JsonCallback<LjbResponse<VersionBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<VersionBean>> response) {
                        VersionBean versionBean = response.body().getData();
                        try {
                            // Both codes must parse as integers; a non-numeric value or missing
                            // data throws inside the try and no dialog appears.
                            int newVersionCode = Integer.valueOf(versionBean.getVerCode());
                            int versionCode = Integer.valueOf(PackageUtil.getVersionCode(AppApplication.getInstance()));
                            // Only a strictly greater server code opens the dialog; equal or lower
                            // codes do nothing.
                            if (newVersionCode > versionCode) {
                                new UpdataApkDialog(activity, R.style.SubmitDialog, versionBean).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<VersionBean>> response) {
                        // Errors get only the default JsonCallback handling, and no dialog is
                        // shown.
                        super.onError(response);

                    }
                });
    }
}
