/*
 * Drives phone-number login. The user enters an 11-character number and requests an SMS code, then
 * submits the number and code through LoginPresenter, which reports back through the
 * LoginView.View callbacks implemented here. The phone field is filled only when a code is
 * requested, so submit uses the number last accepted by the get-code button, not whatever is in
 * the box later. A 60-second TimeCountUtil countdown on the get-code button starts when a code
 * request goes out, and onErrorData calls its onFinish early. On onLogin the returned user is
 * written to preferences and to the OkGo token header, LoginActivity is closed, and HomeActivity
 * is shown if it isn't already running.
 */
package com.lanvetia.jupaoapp.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

public class LoginPageActivity extends BaseActivity implements LoginView.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Phone and code inputs, in that order. The same list instance goes to both TextChangeWatcher
     * instances, so each watcher gets the full set of fields plus the submit view. Filled in
     * initView.
     */
    List<EditText> mList = new ArrayList<>();
    private LoginPresenter loginPresenter;
    private TimeCountUtil timeCountUtil;
    /**
     * Number accepted by the last get-code click. It is set back to null when that click fails
     * validation, and submit refuses to run while it is empty.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_page;
    }

    @Override
    protected void initView() {
        // The presenter gets this activity as its view, so its results arrive through the callback
        // methods below.
        loginPresenter = new LoginPresenter(this);
        mList.add(etPhone);
        mList.add(etCode);
        etPhone.addTextChangedListener(new TextChangeWatcher(mList, tvSubmit));
        etCode.addTextChangedListener(new TextChangeWatcher(mList, tvSubmit));
        // The countdown runs for 60000 ms in 1000 ms ticks, which is 60 ticks, and is tied to the
        // getCode view.
        timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, getCode);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every exit from this page uses the same closing animation,
        // including the back icon and both post-login branches in onLogin.
        overridePendingTransition(R.anim.bottom_silent, R.anim.from_top_to_bottom);
    }

    /**
     * LoginView.View callbacks that this screen has no use for; the bodies are left empty.
     */
    @Override
    public void oneKeyLoginSuccess(UserBean bean) {

    }

    @Override
    public void bindMobile(UserBean bean) {

    }

    @Override
    public void wechatAccount(UserBean bean) {

    }

    @OnClick({R.id.getCode, R.id.tv_submit, R.id.image_black, R.id.tv_service, R.id.tv_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                // Trimmed, so spaces around the number don't count toward the 11 characters.
                phone = etPhone.getText().toString().trim();
                // Length is the only check. Any 11 characters pass, while 10 or 12 characters
                // fail.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    // Cleared so that a later submit cannot reuse a number accepted by an earlier
                    // click.
                    phone = null;
                    showProgressError("请输入正确的手机号");
                    return;
                }
                requestCode();
                break;
            case R.id.tv_submit:
                // Depends on phone having been set by the get-code branch. Text typed into the
                // code field is not enough on its own.
                if (TextUtils.isEmpty(phone)) {
                    showProgressError("请获取手机验证码");
                    return;
                }
                // Stays disabled until onErrorData re-enables it, which blocks repeat submits
                // while the login request is pending. On success the page finishes instead.
                tvSubmit.setEnabled(false);
                showProgressDialog();
                HttpParams params = new HttpParams();
                params.put("mobile", phone);
                // The code is read at submit time, whereas the phone number was captured at
                // get-code time.
                params.put("code", etCode.getText().toString().trim());
                loginPresenter.getLogin(params);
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

    private void requestCode() {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("scene", "2");
        // setIsLag(true) here pairs with the setIsLag(false) in onErrorData.
        timeCountUtil.setIsLag(true);
        loginPresenter.getVerifyCode(params);
        // The countdown starts right after the request is handed to the presenter, without waiting
        // for the getVerifyCode callback.
        timeCountUtil.start();
    }

    @Override
    public void paypwdUser() {
    }

    /**
     * Shared failure path for both the code request and login. It re-enables submit, ends the
     * countdown early, hides any progress dialog and shows the message as a long toast.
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
     * LoginActivity is finished first. If HomeActivity is already in AppManager's stack, this page
     * just closes; otherwise HomeActivity is started and this page closes.
     */
    @Override
    public void onLogin(UserBean bean) {
        dissmissProgressDialog();
        // The session is saved before any activity is finished or started.
        saveUser(bean);
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        if (AppManager.getAppManager().getActivity(HomeActivity.class) != null) {
            finish();
        } else {
            startActivity(HomeActivity.class, null);
            finish();
        }
    }

    @Override
    public void oneKeyRegisterSuccess(UserBean bean) {

    }

    @Override
    public void registerSuccess(UserBean bean) {

    }

    /**
     * Copies the profile fields and both tokens into SharePreUtil string entries, then installs
     * the token as a common OkGo header and in Constant.TOKEN. bean.getUser_info() is dereferenced
     * on every line, so it must be non-null.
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
