/*
 * Drives phone-number registration. After the user enters an 11-character number, a captcha dialog
 * is shown, and an SMS code is requested only when the captcha callback reports success, passing
 * along its ticket and random string. Submit sends the number, the code and the invitation text to
 * LoginPresenter.getRegister. Results come back through LoginView.View callbacks: getVerifyCode
 * confirms that the code was sent, onErrorData resets the submit button and the countdown, and
 * registerSuccess saves the user, closes LoginActivity, opens HomeActivity and finishes. A
 * 60-second TimeCountUtil countdown on the get-code button starts when the code request goes out.
 */
package com.lanvetia.jupaoapp.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Constant;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.UserBean;
import com.lanvetia.jupaoapp.ui.login.presenter.LoginPresenter;
import com.lanvetia.jupaoapp.ui.login.view.LoginView;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;
import com.lanvetia.jupaoapp.utils.AppManager;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.TextChangeWatcher;
import com.lanvetia.jupaoapp.utils.TimeCountUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements LoginView.View {

    @BindView(R.id.image_black)
    ImageView imageBlack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.et_invitation)
    EditText etInvitation;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Only the phone and code fields go to the watchers; the invitation field is left out.
     */
    List<EditText> mList = new ArrayList<>();
    private LoginPresenter loginPresenter;
    private TimeCountUtil timeCountUtil;
    /**
     * Current captcha dialog. A new one replaces it on each accepted get-code click.
     */
    private TCaptchaDialog tCaptchaDialog;
    /**
     * Created once in initView and passed to every captcha dialog.
     */
    private TCaptchaVerifyListener tCaptchaVerifyListener;
    /**
     * Set by the get-code click and read later by both the captcha callback and submit, so it must
     * stay set in between.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        loginPresenter = new LoginPresenter(this);
        mList.add(etPhone);
        mList.add(etCode);
        etPhone.addTextChangedListener(new TextChangeWatcher(mList, tvSubmit));
        etCode.addTextChangedListener(new TextChangeWatcher(mList, tvSubmit));
        timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, getCode);
        // Receives the captcha result. Only ret == 0 leads to an SMS request; any other ret does
        // nothing, and a missing key ends in the catch, where the exception is only printed.
        tCaptchaVerifyListener = new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                try {
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        // The ticket and randstr from the captcha result are forwarded with the
                        // code request.
                        requestCode(jsonObject.getString("ticket"), jsonObject.getString("randstr"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void oneKeyLoginSuccess(UserBean bean) {

    }

    @Override
    public void oneKeyRegisterSuccess(UserBean bean) {

    }

    @Override
    public void bindMobile(UserBean bean) {

    }

    @Override
    public void wechatAccount(UserBean bean) {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.from_top_to_bottom);
    }

    @OnClick({R.id.getCode, R.id.tv_submit, R.id.image_black, R.id.tv_service, R.id.tv_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                // Trimmed, so surrounding spaces don't count toward the 11 characters.
                phone = etPhone.getText().toString().trim();
                // Length is the only check, so any 11 characters pass.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    // Cleared so that a later submit cannot reuse a number accepted by an earlier
                    // click.
                    phone = null;
                    showProgressError("请输入正确的手机号");
                    return;
                }
                // No code is requested yet. requestCode runs later from the captcha listener.
                showTCaptchaDialog();

                break;
            case R.id.tv_submit:
                // Depends on phone having been set by the get-code branch.
                if (TextUtils.isEmpty(phone)) {
                    showProgressError("请获取手机验证码");
                    return;
                }
                // Stays disabled until onErrorData re-enables it, which blocks repeat submits
                // while the request is pending.
                tvSubmit.setEnabled(false);
                showProgressDialog();
                HttpParams params = new HttpParams();
                params.put("mobile", phone);
                params.put("code", etCode.getText().toString().trim());
                // The invitation text is sent as ref even when it is blank, in which case it is an
                // empty string.
                params.put("ref", etInvitation.getText().toString().trim());
                loginPresenter.getRegister(params);
                break;
            case R.id.image_black:
                finish();
                break;
            case R.id.tv_service:
                IntentUtils.startWebViewActivity(mContext, "服务条款", "http://www.app.example/agreement.html");
                break;
            case R.id.tv_privacy:
                IntentUtils.startWebViewActivity(mContext, "隐私条款", "http://www.app.example/privacy.html");
                break;
        }
    }

    private void showTCaptchaDialog() {
        // Dismisses a dialog that is still showing before a new one is created, so repeated taps
        // leave only one dialog on screen.
        if (tCaptchaDialog != null && tCaptchaDialog.isShowing()) {
            tCaptchaDialog.dismiss();
        }
        tCaptchaDialog = new TCaptchaDialog(mContext, "YOUR_CAPTCHA_APP_ID", tCaptchaVerifyListener, null);
        tCaptchaDialog.show();
    }

    private void requestCode(String ticket, String randstr) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        // The scene value here differs from the one the login page sends.
        params.put("scene", "1");
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        // setIsLag(true) here pairs with the setIsLag(false) in onErrorData.
        timeCountUtil.setIsLag(true);
        loginPresenter.getVerifyCode(params);
        // The countdown starts without waiting for the getVerifyCode callback.
        timeCountUtil.start();
    }

    @Override
    public void paypwdUser() {
    }

    /**
     * Shared failure path for both the code request and registration. It re-enables submit, ends
     * the countdown early, hides any progress dialog and shows the message.
     */
    @Override
    public void onErrorData(String message) {
        tvSubmit.setEnabled(true);
        if (timeCountUtil != null) {
            timeCountUtil.setIsLag(false);
            timeCountUtil.onFinish();
        }
        dissmissProgressDialog();
        ToastUtils.showLong(message);
    }

    @Override
    public void getVerifyCode() {
        dissmissProgressDialog();
        ToastUtils.showShort("验证码已发送");
    }

    /**
     * Left empty; on this screen results arrive through registerSuccess.
     */
    @Override
    public void onLogin(UserBean bean) {

    }

    /**
     * Unlike the login page, this starts HomeActivity unconditionally, without asking AppManager
     * whether one already exists.
     */
    @Override
    public void registerSuccess(UserBean bean) {
        saveUser(bean);
        ToastUtils.showShort("注册成功");
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        startActivity(HomeActivity.class, null);
        finish();
    }

    /**
     * Copies the profile fields and both tokens into SharePreUtil string entries, then installs
     * the token as a common OkGo header and in Constant.TOKEN. bean.getUser_info() must be
     * non-null.
     */
    public void saveUser(UserBean bean) {
        SharePreUtil.saveStringData(mContext, "loginphone", bean.getUser_info().getMobile());
        // The numeric id is concatenated with "" so it can be stored as a string.
        SharePreUtil.saveStringData(mContext, "user_id", bean.getUser_info().getUser_id() + "");
        SharePreUtil.saveStringData(mContext, "headimg", bean.getUser_info().getHead_pic());
        SharePreUtil.saveStringData(mContext, "token", bean.getAccess_token());
        SharePreUtil.saveStringData(mContext, "refresh_token", bean.getRefresh_token());
        SharePreUtil.saveStringData(mContext, "username", bean.getUser_info().getNickname());
        SharePreUtil.saveStringData(mContext, "level", bean.getUser_info().getLevel());
        SharePreUtil.saveStringData(mContext, "grade", bean.getUser_info().getGrade());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "diamond", bean.getUser_info().getDiamond());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "exp", bean.getUser_info().getExp());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "power", bean.getUser_info().getPower());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "sub_power", bean.getUser_info().getSub_power());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_paypwd", bean.getUser_info().getIs_paypwd());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "today_max_steps", bean.getUser_info().getToday_max_steps());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "wallet", bean.getUser_info().getWallet());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_auth", bean.getUser_info().getIs_auth());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "use_diamond", bean.getUser_info().getUse_diamond());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "trade_rate", bean.getUser_info().getTrade_rate());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "bind_wx", bean.getUser_info().getBind_wx());
        // Both the header and the constant take the token from AppApplication.getToken(), not from
        // bean directly.
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", AppApplication.getInstance().getToken());
        OkGo.getInstance().addCommonHeaders(headers);
        Constant.TOKEN = AppApplication.getInstance().getToken();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks against the button once the page is destroyed.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }
}
