/*
 * Runs a two-step phone number change. The user first requests a code for the stored login number
 * and types it into the first pin field, which sends it for verification. A successful
 * verification returns a key, hides the first code row and shows the second. The user then enters
 * a new 11-character number and requests a code for it. Entering that code sends the number, code
 * and key to bind the new number, and the screen closes on success. Both steps share one error
 * callback, which resets both countdowns.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.UserBean;
import com.lanvetia.jupaoapp.entity.VerifyMobileBean;
import com.lanvetia.jupaoapp.ui.login.presenter.LoginPresenter;
import com.lanvetia.jupaoapp.ui.login.view.LoginView;
import com.lanvetia.jupaoapp.ui.set.presenter.PersonalPresenter;
import com.lanvetia.jupaoapp.ui.set.view.PersonalView;
import com.lanvetia.jupaoapp.utils.KeyboardUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.TimeCountUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.widget.PinEntryEditText;

/**
 * 修改手机号
 */
public class ModificationPhoneActivity extends BaseActivity implements PersonalView.View, LoginView.View {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.txt_pin_entry)
    PinEntryEditText txtPinEntry;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.getNewsCode)
    TextView getNewsCode;
    @BindView(R.id.txt_news_entry)
    PinEntryEditText txtNewsEntry;
    @BindView(R.id.ll_news_code)
    LinearLayout llNewsCode;

    /**
     * PersonalPresenter handles the verify and bind requests, while LoginPresenter only sends the
     * code requests; both report back to this activity.
     */
    private PersonalPresenter presenter;
    private LoginPresenter loginPresenter;
    private TimeCountUtil timeCountUtil, timeCountUtilNews;
    /**
     * Old number, copied from the stored login number when the first code button is tapped and
     * then reused by the first pin listener.
     */
    private String phone;
    /**
     * Key from the verification response, sent with the bind request in step two.
     */
    private String key = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modification_phone;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("修改手机号");
        presenter = new PersonalPresenter(this);
        loginPresenter = new LoginPresenter(this);

        // Each code button has its own countdown, so the two steps never share timer state.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, getCode);
        timeCountUtilNews = new TimeCountUtil(this, 60000, 1000, getNewsCode);

        tvPhone.setText(SharePreUtil.getStringData(mContext, "loginphone", ""));

        // Fires once the pin field is full. The old number comes from phone, so this step expects
        // the first code button to have been tapped already.
        txtPinEntry.setOnPinEnteredListener(str -> {
            showProgressDialog("验证手机号...");
            HttpParams params = new HttpParams();
            params.put("mobile", phone);
            params.put("code", str.toString());
            presenter.verifyOriginalMobile(params);
        });

        txtNewsEntry.setOnPinEnteredListener(str -> {
            showProgressDialog("正在修改手机号...");
            HttpParams params = new HttpParams();
            // The new number is read from the field again here, so editing it after requesting the
            // code sends the edited value.
            params.put("mobile", etPhone.getText().toString().trim());
            params.put("code", str.toString());
            params.put("key", key);
            presenter.bindNewMobile(params);
        });
    }

    @Override
    public void withdrawal() {

    }

    @Override
    public void bindNewMobile() {
        ToastUtils.showShort("修改成功");
        finish();
    }

    @Override
    public void verifyOriginalMobile(VerifyMobileBean bean) {
        dissmissProgressDialog();
        // The key is stored before the rows switch, so the step-two bind request carries it.
        key = bean.getKey();
        ToastUtils.showShort("请在10分钟内完成手机绑定");
        llCode.setVisibility(View.GONE);
        llNewsCode.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_default_return, R.id.getCode, R.id.getNewsCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.getCode:
                KeyboardUtils.showSoftInput(txtPinEntry);
                phone = SharePreUtil.getStringData(mContext, "loginphone", "");
                HttpParams param = new HttpParams();
                param.put("mobile", phone);
                param.put("scene", "5");
                timeCountUtil.setIsLag(true);
                loginPresenter.getVerifyCode(param);
                // The countdown starts as soon as the request is sent, without waiting for the
                // reply; onErrorData stops it if the request fails.
                timeCountUtil.start();
                break;
            case R.id.getNewsCode:
                // Only the trimmed length is checked. For example, 13812345678 passes, while a
                // 10-character entry shows the toast and sends no request.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                KeyboardUtils.showSoftInput(txtNewsEntry);
                HttpParams params = new HttpParams();
                params.put("mobile", etPhone.getText().toString().trim());
                params.put("scene", "6");
                timeCountUtilNews.setIsLag(true);
                loginPresenter.getVerifyCode(params);
                timeCountUtilNews.start();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels both countdowns before the activity is torn down, so neither keeps running after
        // the screen closes.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        if (timeCountUtilNews != null) {
            timeCountUtilNews.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onErrorData(String msg) {
        // Any failed request from either presenter ends both countdowns early.
        if (null != timeCountUtil) {
            timeCountUtil.setIsLag(false);
            timeCountUtil.onFinish();
        }
        if (null != timeCountUtilNews) {
            timeCountUtilNews.setIsLag(false);
            timeCountUtilNews.onFinish();
        }
        // Closes any dialog shown by a pin listener and shows the server message as a long toast,
        // unlike the short success toasts.
        dissmissProgressDialog();
        ToastUtils.showLong(msg);
    }

    /**
     * The remaining PersonalView and LoginView callbacks are not used on this screen and do
     * nothing.
     */
    @Override
    public void editUser() {

    }

    @Override
    public void bindMobile(UserBean bean) {

    }

    @Override
    public void onLogin(UserBean bean) {

    }

    @Override
    public void registerSuccess(UserBean bean) {

    }

    @Override
    public void oneKeyLoginSuccess(UserBean bean) {

    }

    @Override
    public void getVerifyCode() {
        dissmissProgressDialog();
        ToastUtils.showShort("验证码已发送");
    }

    @Override
    public void oneKeyRegisterSuccess(UserBean bean) {

    }

    @Override
    public void paypwdUser() {

    }

    @Override
    public void wechatAccount(UserBean bean) {

    }

    @Override
    public void addFeedBack() {

    }
}
