/*
 * Account-deletion screen. The user types a phone number or ID, and it is checked against the
 * values stored in SharePreUtil. On a match, a PayPasswordPop collects the pay password, which is
 * posted to the remove endpoint. On success, local data is wiped, push is uninitialised, the token
 * is blanked, all activities are closed and the login screen opens.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Constant;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.push.PushUtils;
import com.lanvetia.jupaoapp.ui.login.LoginActivity;
import com.lanvetia.jupaoapp.utils.AppManager;
import com.lanvetia.jupaoapp.utils.DataCleanManager;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.PayPasswordPop;

import java.util.ArrayList;

/**
 * 账号注销界面
 */

public class AccountRemoveActivity extends BaseActivity {

    private TextView mTxtDefaultTitle;
    private EditText etAccount;
    private TextView tvComfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_remove;
    }

    @Override
    protected void initView() {
        mTxtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        etAccount = (EditText) findViewById(R.id.et_account);
        etAccount = (EditText) findViewById(R.id.et_account);
        tvComfirm = (TextView) findViewById(R.id.tv_comfirm);
        mTxtDefaultTitle.setText("注销");

        findViewById(R.id.img_default_return).setOnClickListener(view -> onBackPressed());

        findViewById(R.id.tv_cancel).setOnClickListener(view -> onBackPressed());

        // Input is trimmed first. It passes if it equals either the stored "user_id" or the stored
        // "loginphone"; anything else only shows a toast.
        findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
            String phone = etAccount.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入注销账号");
            } else if (phone.equals(SharePreUtil.getStringData(mContext, "user_id", "")) || phone.equals(SharePreUtil.getStringData(mContext, "loginphone", ""))) {
                PayPasswordPop popView = new PayPasswordPop((BaseActivity) mContext);
                popView.showAtLocation(tvComfirm, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The delete request is sent only after the popup hands back a password;
                // dismissing the popup without one sends nothing.
                popView.setiListener(password -> {
                    removeAccount(password);
                });
            } else {
                ToastUtils.showShort("请输入正确的手机号或者ID号");
            }
        });
    }

    /**
     * Only the pay password is posted. The server's list result is ignored, and success is judged
     * solely by which JsonCallback method fires.
     */
    private void removeAccount(String paypwd) {
        HttpParams params = new HttpParams();
        params.put("paypwd", paypwd);
        OkGo.<LjbResponse<ArrayList<String>>>post("https://api.shop-server.example/api/Account/remove")
                .params(params)
                .execute(new JsonCallback<LjbResponse<ArrayList<String>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<ArrayList<String>>> response) {
                        ToastUtils.showShort("注销成功");
                        // Stored preferences and caches are cleared before the token is blanked.
                        // The empty token is set both as an OkGo common header and in
                        // Constant.TOKEN, so requests made after this carry no previous token.
                        // Only then are activities closed and login started.
                        SharePreUtil.clearData(mContext);
                        DataCleanManager.clearAllCache(mContext);
                        PushUtils.unInitJG(mContext);
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("token", "");
                        OkGo.getInstance().addCommonHeaders(headers);
                        Constant.TOKEN = "";
                        AppManager.getAppManager().AppExit();
                        startActivity(LoginActivity.class, null);
                    }

                    @Override
                    public void onError(Response<LjbResponse<ArrayList<String>>> response) {
                        super.onError(response);
                        // The error toast shows the exception's message from the response, after
                        // the JsonCallback superclass has handled the error first.
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });
    }
}
