/*
 * Shows the account settings screen and routes every row click through one onClick switch. The
 * phone, WeChat and Alipay rows are filled from shared preferences in initView. Binding WeChat
 * takes two steps: onLoginWx sends an auth request, the auth code comes back to initEvent, and
 * onWxLogin posts it to the server, which sets the "bind_wx" flag to "1" on success. unBindWechat
 * sets the flag back to "0". Alipay is edited in BindAlipayActivity, started for result; a
 * RESULT_OK reply makes getUserInfo refresh the saved user info and redraw the Alipay row.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Constant;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.EventActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.push.PushUtils;
import com.lanvetia.jupaoapp.ui.login.LoginActivity;
import com.lanvetia.jupaoapp.utils.AppManager;
import com.lanvetia.jupaoapp.utils.CommonUtil;
import com.lanvetia.jupaoapp.utils.DataCleanManager;
import com.lanvetia.jupaoapp.utils.KLog;
import com.lanvetia.jupaoapp.utils.PackageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 账户设置
 */
public class AccountSetActivity extends EventActivity {

    /**
     * AccountSetActivity_ViewBinding fills these fields. Each id must exist in
     * activity_account_set with a matching view type, or binding throws before the screen can use
     * them.
     */
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_bind_wx)
    TextView tvBindWx;
    @BindView(R.id.ll_bind_wx)
    LinearLayout llBindWx;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_alipay_et)
    TextView tvAlipayEt;

    /**
     * Request code that onActivityResult checks, so only the Alipay screen's reply triggers a
     * refresh.
     */
    private final int REQUEST_BIND_ALIPAY = 1;

    /**
     * Holds the WeChat API from the latest onLoginWx call; each login attempt replaces it.
     */
    private IWXAPI iwxapi;

    @Override
    protected int getLayoutId() {
        // This layout must hold every id that the binding class looks up and that @OnClick lists.
        return R.layout.activity_account_set;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("账户设置");
        // Fills the rows from stored state rather than from the network, so they show whatever the
        // last bind or unbind wrote.
        initData();
    }

    private void initData() {
        // The version label does not depend on login state, so it is set first.
        tvVersion.setText(PackageUtil.getPackageVersion(this));
        // Measuring the cache can throw. The error is only printed, so the cache label keeps its
        // layout text and the phone, WeChat and Alipay rows still load.
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any non-empty "loginphone" counts as bound and offers a change. A missing key defaults
        // to "" and shows unbound.
        String mobile = SharePreUtil.getStringData(mContext, "loginphone", "");
        if (!TextUtils.isEmpty(mobile)){
            tvBindPhone.setText("更改绑定");
        }else {
            tvBindPhone.setText("未绑定");
        }

        // Only the exact string "1" counts as bound. The default "0", or any other value, shows
        // "未绑定".
        String bindWx = SharePreUtil.getStringData(mContext, "bind_wx", "0");
        if ("1".equals(bindWx)) {
            tvBindWx.setText("已绑定");
        } else {
            tvBindWx.setText("未绑定");
        }
        // The stored account is shown as is, even when empty. For example, "" hides the edit
        // label, while any non-empty value such as "a@b" shows it.
        String alipay = SharePreUtil.getStringData(mContext, "alipay", "");
        tvAlipay.setText(alipay);
        if (TextUtils.isEmpty(alipay)) {
            tvAlipayEt.setVisibility(View.GONE);
        } else {
            tvAlipayEt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves all nine ids. The binding class wires each of them to this method, so a
     * new clickable row needs an entry here and in the binding class.
     */
    @OnClick({R.id.img_default_return, R.id.ll_feedback, R.id.tv_logout, R.id.ll_clear, R.id.ll_bind_wx, R.id.ll_password, R.id.ll_alipay, R.id.ll_bind_phone, R.id.ll_remove_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.ll_bind_phone:
                startActivity(ModificationPhoneActivity.class, null);
                break;
            case R.id.ll_bind_wx:
                // Rereads the flag at click time instead of trusting the label, so the dialog
                // follows the latest bind or unbind result.
                String bindWx = SharePreUtil.getStringData(mContext, "bind_wx", "0");
                if ("1".equals(bindWx)) {
                    tvBindWx.setText("已绑定");
                    // Confirming dismisses the dialog and then unbinds; cancelling only dismisses
                    // it. The flag does not change until the server answers.
                    BaseTitleDialog baseTitleDialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "确认解绑定当前微信吗?");
                    baseTitleDialog.show();
                    baseTitleDialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                        @Override
                        public void onSuccess() {
                            baseTitleDialog.dismiss();
                            unBindWechat();
                        }

                        @Override
                        public void onFail() {
                            baseTitleDialog.dismiss();
                        }
                    });
                } else {
                    // 未绑定微信
                    BaseTitleDialog baseTitleDialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "需绑定微信请使用微信登录?");
                    // When not bound, confirming starts WeChat auth. The bind itself finishes
                    // later, when the code arrives in initEvent.
                    baseTitleDialog.show();
                    baseTitleDialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                        @Override
                        public void onSuccess() {
                            baseTitleDialog.dismiss();
                            onLoginWx();
                        }

                        @Override
                        public void onFail() {
                            baseTitleDialog.dismiss();
                        }
                    });

                }
                break;
            case R.id.ll_feedback:
                startActivity(FeedbackListActivity.class, null);
                break;
            case R.id.ll_remove_account:
                startActivity(AccountRemoveActivity.class, null);
                break;
            case R.id.ll_password:
                startActivity(ChangePasswordActivity.class, null);
                break;
            case R.id.ll_clear:
                // Confirming clears the cache first and then measures it again, so the label shows
                // what is left after the clear.
                BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "是否清除本地缓存?");
                dialog.show();
                dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    @Override
                    public void onSuccess() {

                        DataCleanManager.clearAllCache(mContext);

                        try {
                            tvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_logout:
                BaseTitleDialog baseTitleDialog2 = new BaseTitleDialog(mContext, R.style.SubmitDialog, "是否退出当前账号?");
                baseTitleDialog2.show();
                baseTitleDialog2.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    @Override
                    public void onSuccess() {
                        // Logout steps: dismiss the dialog, wipe every preference (including the
                        // "bind_wx", "alipay" and "loginphone" keys read above), clear the cache,
                        // and stop push. The token is then blanked in OkGo's common headers and in
                        // Constant.TOKEN, so later requests carry an empty token. Finally all
                        // activities are closed and the login screen opens.
                        baseTitleDialog2.dismiss();
                        SharePreUtil.clearData(mContext);
                        DataCleanManager.clearAllCache(mContext);
                        PushUtils.unInitJG(mContext);
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("token", "");
                        OkGo.getInstance().addCommonHeaders(headers);
                        Constant.TOKEN = "";
                        AppManager.getAppManager().AppExit();//退出
                        startActivity(LoginActivity.class, null);
                        ToastUtils.showShort("退出登录");
                    }

                    @Override
                    public void onFail() {
                        baseTitleDialog2.dismiss();
                    }
                });
                break;
            case R.id.ll_alipay:
                // isEdit is true when a stored "alipay" value exists; it only picks the title in
                // BindAlipayActivity. The reply comes back under REQUEST_BIND_ALIPAY.
                startActivityForResult(BindAlipayActivity.actionToActivity(mContext, !TextUtils.isEmpty(SharePreUtil.getStringData(mContext, "alipay", ""))), REQUEST_BIND_ALIPAY);
                break;
        }
    }

    /**
     * Creates and registers a new IWXAPI on each call, then sends the auth request; the auth code
     * comes back as event 1010 (initEvent).
     */
    public void onLoginWx() {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        iwxapi = WXAPIFactory.createWXAPI(AppApplication.getInstance(), APP_ID, true);
        iwxapi.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        iwxapi.sendReq(req);
    }

    /**
     * Only event code 1010 is handled, and its data is cast to String as the WeChat auth code.
     * Every other event code is ignored.
     */
    @Override
    public void initEvent(MessageEvent messageEvent) {
        int messageCode = messageEvent.getEventCode();
        if (messageCode == 1010) {
            String code = (String) messageEvent.getData();
            KLog.e("===========code received====");
            onWxLogin(code);
        }
    }

    /**
     * Posts the auth code to bindWechat. Only a body code of 1 updates the label and stores
     * "bind_wx" as "1". Any other code leaves both unchanged and shows nothing.
     */
    private void onWxLogin(String code) {

        HttpParams params = new HttpParams();
        params.put("code", code);
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Account/bindWechat")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        if (response.body().getCode() == 1) {
                            ToastUtils.showShort("绑定成功");
                            tvBindWx.setText("已绑定");
                            SharePreUtil.saveStringData(AppApplication.getInstance(), "bind_wx", "1");
                        }

                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        // Network or parse failures show the exception message and leave the
                        // binding state unchanged.
                        super.onError(response);
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });

    }

    /**
     * Mirrors onWxLogin. A body code of 1 resets the label and the flag to "0"; any other code
     * changes nothing.
     */
    private void unBindWechat() {
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Account/unbindWechat")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        if (response.body().getCode() == 1) {
                            ToastUtils.showShort("解绑成功");
                            tvBindWx.setText("未绑定");
                            SharePreUtil.saveStringData(AppApplication.getInstance(), "bind_wx", "0");
                        }

                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and connects the annotated fields and onClick through
        // AccountSetActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the Alipay screen reported success. Backing out leaves a result
        // other than RESULT_OK, so nothing is fetched.
        if (requestCode == REQUEST_BIND_ALIPAY && resultCode == RESULT_OK) {
            getUserInfo();
        }
    }

    // 获取个人信息
    private void getUserInfo() {
        // Stores the returned user info through CommonUtil.saveUserInfo, then reads the Alipay row
        // from the same "alipay" preference that initData uses, so the row shows the value as
        // stored after saving.
        OkGo.<LjbResponse<UserInfoBean>>post("https://api.app.example/api/User/getUserInfo")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<UserInfoBean>> response) {

                        UserInfoBean userInfoBean = response.body().getData();
                        CommonUtil.saveUserInfo(userInfoBean);

                        String alipay = SharePreUtil.getStringData(mContext, "alipay", "");
                        tvAlipay.setText(alipay);
                        if (TextUtils.isEmpty(alipay)) {
                            tvAlipayEt.setVisibility(View.GONE);
                        } else {
                            tvAlipayEt.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserInfoBean>> response) {
                        super.onError(response);
                    }
                });
    }

}
