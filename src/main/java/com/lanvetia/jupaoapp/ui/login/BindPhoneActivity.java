/*
 * Binds a phone number through LoginPresenter and then opens the home screen. The user first
 * requests an SMS code, which sends the number with scene 4 and starts a countdown on the get-code
 * button. The user then submits the number, the code and the invitation code. The presenter
 * answers through LoginView.View: getVerifyCode and bindMobile on success, onErrorData on failure;
 * the other view callbacks are empty here. A successful bind saves the returned user fields to
 * preferences and installs the token as a common OkGo header before HomeActivity starts.
 */
package com.lanvetia.jupaoapp.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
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
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.TextChangeWatcher;
import com.lanvetia.jupaoapp.utils.TimeCountUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements LoginView.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Only phone and code are listed, so the invitation field takes no part in what
     * TextChangeWatcher checks to drive tvSubmit.
     */
    List<EditText> mList = new ArrayList<>();

    /**
     * Set only when get-code is pressed with a valid number, and cleared to null on an invalid
     * one; submit sends this stored value, not the field's current text.
     */
    private String phone;

    private TimeCountUtil timeCountUtil;

    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        presenter = new LoginPresenter(this);

        mList.add(etPhone);
        mList.add(etCode);
        etPhone.addTextChangedListener(new TextChangeWatcher(mList, tvSubmit));
        etCode.addTextChangedListener(new TextChangeWatcher(mList, tvSubmit));
        // The countdown is built with 60000 and 1000 around the getCode view; onClick starts it
        // and onErrorData resets it.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, getCode);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void finish() {
        super.finish();
        // 页面销毁动画
        overridePendingTransition(R.anim.bottom_silent, R.anim.from_top_to_bottom);
    }

    @OnClick({R.id.getCode, R.id.image_black, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                phone = etPhone.getText().toString().trim();
                // Only emptiness and a length of 11 after trimming are checked, so " 13800138000 "
                // passes and a 10-character entry is rejected.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    phone = null;
                    showProgressError("请输入正确的手机号");
                    return;
                }
                HttpParams params = new HttpParams();
                params.put("mobile", phone);
                params.put("scene", "4");
                // setIsLag(true) is set before the request and start() after it; onErrorData
                // undoes both with setIsLag(false) and onFinish().
                timeCountUtil.setIsLag(true);
                presenter.getVerifyCode(params);
                timeCountUtil.start();
                break;
            case R.id.image_black:
                finish();
                break;
            case R.id.tv_submit:
                // Submitting is refused until a code has been requested for a valid number,
                // because phone is null or empty until then.
                if (TextUtils.isEmpty(phone)) {
                    showProgressError("请获取手机验证码");
                    return;
                }
                // Disabled so repeated taps send no duplicate bind; onErrorData re-enables it, and
                // on success the activity finishes.
                tvSubmit.setEnabled(false);
                showProgressDialog();
                HttpParams params2 = new HttpParams();
                params2.put("mobile", phone);
                params2.put("code", etCode.getText().toString().trim());
                // The invitation code is sent even when empty, since nothing checks it.
                params2.put("ref", etInvitationCode.getText().toString().trim());
                presenter.bindMobile(params2);
                break;
        }
    }

    @Override
    public void onErrorData(String err) {
        // Failures from either request land here: submit is re-enabled, the countdown is reset,
        // the progress dialog is closed and the server message is shown.
        tvSubmit.setEnabled(true);
        if (timeCountUtil != null) {
            timeCountUtil.setIsLag(false);
            timeCountUtil.onFinish();
        }
        dissmissProgressDialog();
        ToastUtils.showLong(err);
    }

    @Override
    public void onLogin(UserBean data) {

    }

    @Override
    public void wechatAccount(UserBean data) {

    }

    @Override
    public void registerSuccess(UserBean data) {

    }

    @Override
    public void getVerifyCode() {
        // Closes the progress dialog and confirms that the code was sent.
        dissmissProgressDialog();
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void bindMobile(UserBean data) {
        // User data is saved first, then LoginActivity is finished through AppManager, then
        // HomeActivity starts and this screen finishes.
        saveUser(data);
        ToastUtils.showShort("绑定手机号成功");
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        startActivity(HomeActivity.class, null);
        finish();
    }

    @Override
    public void paypwdUser() {

    }

    @Override
    public void oneKeyLoginSuccess(UserBean data) {

    }

    @Override
    public void oneKeyRegisterSuccess(UserBean data) {

    }

    public void saveUser(UserBean baseRes) {
        // The first eight values are written through mContext and the rest through the application
        // instance, all as strings.
        SharePreUtil.saveStringData(mContext, "loginphone", baseRes.getUser_info().getMobile());
        SharePreUtil.saveStringData(mContext, "user_id", baseRes.getUser_info().getUser_id() + "");
        SharePreUtil.saveStringData(mContext, "headimg", baseRes.getUser_info().getHead_pic());
        SharePreUtil.saveStringData(mContext, "token", baseRes.getAccess_token());
        SharePreUtil.saveStringData(mContext, "refresh_token", baseRes.getRefresh_token());
        SharePreUtil.saveStringData(mContext, "username", baseRes.getUser_info().getNickname());
        SharePreUtil.saveStringData(mContext, "level", baseRes.getUser_info().getLevel());
        SharePreUtil.saveStringData(mContext, "grade", baseRes.getUser_info().getGrade());

        SharePreUtil.saveStringData(AppApplication.getInstance(), "diamond", baseRes.getUser_info().getDiamond());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "exp", baseRes.getUser_info().getExp());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "power", baseRes.getUser_info().getPower());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "sub_power", baseRes.getUser_info().getSub_power());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_paypwd", baseRes.getUser_info().getIs_paypwd());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "today_max_steps", baseRes.getUser_info().getToday_max_steps());

        SharePreUtil.saveStringData(AppApplication.getInstance(), "wallet", baseRes.getUser_info().getWallet());

        SharePreUtil.saveStringData(AppApplication.getInstance(), "is_auth", baseRes.getUser_info().getIs_auth());

        SharePreUtil.saveStringData(AppApplication.getInstance(), "use_diamond", baseRes.getUser_info().getUse_diamond());
        SharePreUtil.saveStringData(AppApplication.getInstance(), "trade_rate", baseRes.getUser_info().getTrade_rate());

        SharePreUtil.saveStringData(AppApplication.getInstance(), "bind_wx", baseRes.getUser_info().getBind_wx());

        //将token添加至网络请求头
        HttpHeaders headers = new HttpHeaders();
        // addCommonHeaders makes OkGo attach this token header to later requests; the same value
        // is also stored in Constant.TOKEN.
        headers.put("token", AppApplication.getInstance().getToken());
        OkGo.getInstance().addCommonHeaders(headers);
        Constant.TOKEN = AppApplication.getInstance().getToken();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops updating the getCode view after the activity is gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }
}
