/*
 * Changes the password in three steps: enter a verification code, enter the new password, then
 * enter it again. When each PinEntryEditText is complete, its listener calls changeLayout, which
 * shows only the next section and focuses its field. The getCode button asks LoginPresenter to
 * send a code to the phone saved under "loginphone" and starts a 60-second countdown. When both
 * passwords match, setPassword sends the password and the code through paypwdUser. A success
 * stores a flag and closes the screen. Any error resets the countdown, clears all three fields and
 * goes back to step one.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.LinearLayout;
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

public class ChangePasswordActivity extends BaseActivity implements LoginView.View {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.txt_pin_entry)
    PinEntryEditText txtPinEntry;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.txt_pin_password)
    PinEntryEditText txtPinPassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.txt_tow_password)
    PinEntryEditText txtTowPassword;
    @BindView(R.id.ll_tow_password)
    LinearLayout llTowPassword;
    private LoginPresenter loginPresenter;
    /**
     * The countdown is tied to the getCode view and is reset from onErrorData.
     */
    private TimeCountUtil timeCountUtil;
    /**
     * Read again from preferences on every code request.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("修改密码");
        loginPresenter = new LoginPresenter(this);
        // Total length of 60 × 1000 = 60000 ms, ticking every 1000 ms.
        timeCountUtil = new TimeCountUtil(this, 60 * 1000, 1000, getCode);
        // Shows an empty string if no login phone has been saved.
        tvPhone.setText(SharePreUtil.getStringData(mContext, "loginphone", ""));

        // The entered text is not kept here; setPassword reads the code back from txtPinEntry
        // later, since hiding the section keeps its text.
        txtPinEntry.setOnPinEnteredListener(str -> {
            //验证码输入完成，进入设置密码
            changeLayout(2);
        });
        txtPinPassword.setOnPinEnteredListener(str -> {
            //密码输入完成，进入确认密码
            changeLayout(3);
        });
        // Only the first entry is trimmed before comparing. On a mismatch the flow stays on step
        // three and keeps what was typed.
        txtTowPassword.setOnPinEnteredListener(str -> {
            //确认密码输入完成
            if (str.toString().equals(txtPinPassword.getText().toString().trim())) {
                KeyboardUtils.hideSoftInput(this);
                setPassword();
            } else {
                ToastUtils.showShort("两次输入的密码不一样");
            }
        });
    }

    /**
     * At this point both password fields hold the same value, so sending the confirmation field's
     * text matches the first entry.
     */
    private void setPassword() {
        // The progress dialog is dismissed in onErrorData if the request fails.
        showProgressDialog("修改中...");
        HttpParams params = new HttpParams();
        params.put("password", txtTowPassword.getText().toString().trim());
        params.put("code", txtPinEntry.getText().toString().trim());
        loginPresenter.paypwdUser(params);
    }

    /**
     * Pages 1, 2 and 3 each show exactly one of the three sections; any other value changes
     * nothing.
     */
    private void changeLayout(int page) {
        switch (page) {
            case 1:
                //初始状态
                llCode.setVisibility(View.VISIBLE);
                llPassword.setVisibility(View.GONE);
                llTowPassword.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(txtPinEntry);
                break;
            case 2:
                //输入密码
                llCode.setVisibility(View.GONE);
                llPassword.setVisibility(View.VISIBLE);
                llTowPassword.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(txtPinPassword);
                break;
            case 3:
                //再次输入密码
                llCode.setVisibility(View.GONE);
                llPassword.setVisibility(View.GONE);
                llTowPassword.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(txtTowPassword);
                break;
        }
    }

    @OnClick({R.id.img_default_return, R.id.getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                this.finish();
                break;
            case R.id.getCode:
                // Focuses the code field straight away so the user can type the code when it
                // arrives.
                KeyboardUtils.showSoftInput(txtPinEntry);
                phone = SharePreUtil.getStringData(mContext, "loginphone", "");
                HttpParams params = new HttpParams();
                params.put("mobile", phone);
                params.put("scene", "3");
                // The countdown starts without waiting for the request's result; onErrorData
                // undoes it by clearing the flag and calling onFinish.
                timeCountUtil.setIsLag(true);
                loginPresenter.getVerifyCode(params);
                timeCountUtil.start();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the activity is torn down.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }

    //-----------------------------------回调-------------------------------------------------------
    @Override
    public void onLogin(UserBean bean) {

    }

    @Override
    public void wechatAccount(UserBean bean) {

    }

    @Override
    public void registerSuccess(UserBean bean) {

    }

    @Override
    public void bindMobile(UserBean bean) {

    }

    @Override
    public void oneKeyLoginSuccess(UserBean bean) {

    }

    @Override
    public void oneKeyRegisterSuccess(UserBean bean) {

    }

    /**
     * One error path serves both the code request and the password change, so any failure restarts
     * the whole flow from step one.
     */
    @Override
    public void onErrorData(String msg) {
        if (timeCountUtil != null) {
            timeCountUtil.setIsLag(false);
            // onFinish is called directly to end the countdown early rather than waiting for it to
            // run out.
            timeCountUtil.onFinish();
        }
        dissmissProgressDialog();
        ToastUtils.showLong(msg);
        txtPinEntry.setText(null);
        txtPinPassword.setText(null);
        txtTowPassword.setText(null);
        changeLayout(1);
    }

    @Override
    public void getVerifyCode() {
        // Only the code request leads here.
        dissmissProgressDialog();
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void paypwdUser() {
        // Saves "1" under "is_paypwd" before closing.
        SharePreUtil.saveStringData(mContext, "is_paypwd", "1");
        ToastUtils.showShort("密码修改成功");
        finish();
    }
}
