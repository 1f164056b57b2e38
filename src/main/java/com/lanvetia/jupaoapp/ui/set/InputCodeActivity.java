/*
 * Asks for an SMS verification code for the stored login phone and collects the digits in a PIN
 * entry field. It forwards the code to ChangeAliPayActivity and then closes. LoginPresenter sends
 * the request and calls back through the LoginView.View methods, of which only getVerifyCode and
 * onErrorData do anything here. TimeCountUtil runs a countdown on the getCode button after each
 * request. onDestroy cancels that countdown.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.UserBean;
import com.lanvetia.jupaoapp.ui.login.presenter.LoginPresenter;
import com.lanvetia.jupaoapp.ui.login.view.LoginView;
import com.lanvetia.jupaoapp.utils.KeyboardUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.TimeCountUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.widget.PinEntryEditText;

public class InputCodeActivity extends BaseActivity implements LoginView.View {

    @BindView(R.id.txt_pin_entry)
    PinEntryEditText txtPinEntry;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.getCode)
    TextView getCode;
    /**
     * Filled from SharedPreferences each time a code is requested, not once at start.
     */
    private String phone;
    private TimeCountUtil timeCountUtil;
    private LoginPresenter loginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("修改支付宝账号");
        loginPresenter=new LoginPresenter(this);
        // A 60 000 ms countdown ticking every 1 000 ms drives the getCode button, giving 60
        // one-second steps.
        timeCountUtil=new TimeCountUtil(this,60 * 1000, 1000,getCode);
        tvPhone.setText(SharePreUtil.getStringData(mContext,"loginphone",""));

        // Runs when the PIN widget reports a complete entry; the code goes to the next screen
        // under the "code" key. This screen finishes so going back does not return to the entry
        // field.
        txtPinEntry.setOnPinEnteredListener(str -> {
            Bundle bundle=new Bundle();
            bundle.putString("code",str.toString());
            Log.i("devlog","code entered");
            startActivity(ChangeAliPayActivity.class,bundle);
            finish();
        });
    }

    @OnClick({R.id.img_default_return,R.id.getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.getCode:
                // Brings up the keyboard on the PIN field so the user can type the code as soon as
                // it arrives.
                KeyboardUtils.showSoftInput(txtPinEntry);
                phone = SharePreUtil.getStringData(mContext, "loginphone", "");
                HttpParams params = new HttpParams();
                params.put("mobile", phone);
                params.put("scene", "7");
                // The flag is set before start() so the countdown uses that mode from its first
                // tick.
                timeCountUtil.setIsLag(true);
                loginPresenter.getVerifyCode(params);
                // The countdown starts right after the request is sent, not when the response
                // arrives. It keeps running if onErrorData is called.
                timeCountUtil.start();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null only if initView never ran; cancelling stops the countdown once the screen is gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onErrorData(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Required by LoginView.View; this screen only asks for codes, so the login and registration
     * callbacks do nothing.
     */
    @Override
    public void registerSuccess(UserBean entity) {

    }

    @Override
    public void onLogin(UserBean entity) {

    }

    @Override
    public void getVerifyCode() {
        // Also closes any progress dialog the base activity is showing, then confirms that the
        // code was sent.
        dissmissProgressDialog();
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void bindMobile(UserBean userBean) {

    }

    @Override
    public void oneKeyLoginSuccess(UserBean userBean) {

    }

    @Override
    public void oneKeyRegisterSuccess(UserBean userBean) {

    }

    @Override
    public void wechatAccount(UserBean userBean) {}

    @Override
    public void paypwdUser() {}
}
