/*
 * Lets the user withdraw part of a balance, passed in as the "price" intent extra, to the Alipay
 * account stored in shared preferences. initView caps the amount field with an EditInputFilter
 * built from that balance. The confirm button checks the minimum and whether an account is bound,
 * then opens a PayPasswordPop whose password callback sends money, bank_id and password to
 * PersonalPresenter.withdrawal. The presenter answers with withdrawal() on success or onErrorData
 * on failure. If no account is bound, BindAlipayActivity is started for a result, and user info is
 * fetched again when it returns RESULT_OK.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.entity.VerifyMobileBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.set.BindAlipayActivity;
import com.lanvetia.jupaoapp.ui.set.presenter.PersonalPresenter;
import com.lanvetia.jupaoapp.ui.set.view.PersonalView;
import com.lanvetia.jupaoapp.utils.CommonUtil;
import com.lanvetia.jupaoapp.utils.EditInputFilter;
import com.lanvetia.jupaoapp.utils.KeyboardUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.lanvetia.jupaoapp.view.BindAlipayDialog;
import com.lanvetia.jupaoapp.view.PayPasswordPop;

/**
 * @Description：提现
 */
public class WithdrawActivity extends BaseActivity implements PersonalView.View{

    /**
     * The four views below are assigned by WithdrawActivity_ViewBinding, which finds them by these
     * ids.
     */
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * The balance is kept as a string so it can go straight into labels and the filter; initView
     * replaces it with the "price" extra and withdrawal() lowers it after each success.
     */
    private String maxPrice="0";//可提现金额
    /**
     * The minimum amount, compared as a double in onClick: for example, 49.99 shows the minimum
     * toast and stops, while 50 passes.
     */
    private String smallPrice="50";//最低可提现金额
    private PersonalPresenter presenter;
    /**
     * onActivityResult matches this code to recognise the result coming back from
     * BindAlipayActivity.
     */
    private final int REQUEST_BIND_ALIPAY=1;
    @Override
    protected void initView() {
        // The extra has to parse as a double, because the next lines pass it to Double.valueOf.
        maxPrice=getIntent().getStringExtra("price");
        txtDefaultTitle.setText("提现");
        presenter=new PersonalPresenter(this);
        // The label joins the stored alipay account and the realname passed through
        // StringUtils.formatName; getUserInfo rebuilds the same text after binding.
        tvAccount.setText("支付宝到账"+ SharePreUtil.getStringData(mContext,"alipay","")+"（"+ StringUtils.formatName(SharePreUtil.getStringData(mContext,"realname","")) +"）");
        // The filter takes the balance as its limit and the message to show when input goes past
        // it; withdrawal() builds it again with the reduced balance.
        InputFilter[] filters = {new EditInputFilter(Double.valueOf(maxPrice), 2, "输入的金额超过可提现金额")};
        etMoney.setFilters(filters);
        tvMoney.setText("可提现金额￥"+maxPrice+"，满"+smallPrice+"元可提，");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @OnClick({R.id.img_default_return, R.id.tv_all_withdraw, R.id.tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_all_withdraw://全部提现
                // Fills the field with the whole balance and moves the cursor to its end: for
                // example, "120.5" puts the cursor at index 5.
                etMoney.setText(maxPrice );
                etMoney.setSelection(maxPrice.length());
                break;
            case R.id.tv_withdraw://确认提现
                KeyboardUtils.hideSoftInput(this);
                // An empty field returns without any message.
                if(TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    return;
                }
                // Amounts below smallPrice stop here with a toast; for example, 30 against 50 is
                // refused.
                if(Double.valueOf(etMoney.getText().toString().trim())<Double.valueOf(smallPrice)){
                    ToastUtils.showShort("提现金额不能小于"+smallPrice+"元");
                    return;
                }

                // With no stored account the user is offered the bind dialog instead of the
                // password popup.
                if(TextUtils.isEmpty(SharePreUtil.getStringData(mContext,"alipay",""))){
                    bindAlipayTip();
                    return;
                }
                PayPasswordPop popupWindow = new PayPasswordPop(this);
                popupWindow.showAtLocation(tvMoney, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The request is sent only once the popup returns a password, and the amount is
                // read from the field again at that moment.
                popupWindow.setiListener(password->{
                    showProgressDialog("提现中...");
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("money",etMoney.getText().toString().trim());
                    // bank_id is always 0 in this request.
                    httpParams.put("bank_id",0);
                    httpParams.put("password",password);
                    presenter.withdrawal(httpParams);
                });
                break;
        }
    }

    @Override
    public void onErrorData(String message) {
        // Closes the progress dialog opened before the request, so a failure does not leave it on
        // screen.
        dissmissProgressDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void editUser() {

    }

    @Override
    public void verifyOriginalMobile(VerifyMobileBean verifyMobileBean) {

    }

    @Override
    public void addFeedBack() {

    }

    @Override
    public void bindNewMobile() {

    }

    /**
     * Shows the bind prompt: confirming starts BindAlipayActivity under REQUEST_BIND_ALIPAY and
     * dismisses the dialog, and cancelling only dismisses it.
     */
    private void bindAlipayTip(){
        BindAlipayDialog dialog=new BindAlipayDialog(mContext,R.style.SubmitDialog,"提现需先绑定支付宝账号");
        dialog.show();
        dialog.setiDialogListenter(new BindAlipayDialog.IDialogListenter() {
            @Override
            public void onSuccess() {
                startActivityForResult(BindAlipayActivity.actionToActivity(mContext,false),REQUEST_BIND_ALIPAY);
                dialog.dismiss();
            }
            @Override
            public void onFail() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void withdrawal() {
        dissmissProgressDialog();
       // Reads the field before it is cleared below, so this order matters: a balance of "120" and
       // an input of "50" make 70 the new balance through StringUtils.sub.
       maxPrice=StringUtils.sub(maxPrice,etMoney.getText().toString().trim())+"";
        // The new limit keeps a second withdrawal within what remains.
        InputFilter[] filters = {new EditInputFilter(Double.valueOf(maxPrice), 2, "输入的金额超过可提现金额")};
        etMoney.setFilters(filters);
        tvMoney.setText("可提现金额￥"+maxPrice+"，满"+smallPrice+"元可提，");
        etMoney.setText("");
        // The dialog's button both dismisses it and finishes the activity.
        BaseDialog dialog=BaseDialog.showDialog(mContext,R.layout.dialog_registration_success);
        dialog.setText(R.id.tv_title,"提现申请提交成功，等待工作人员处理");
        dialog.getView(R.id.tv_sub).
                setOnClickListener(view -> {
                    dialog.dismiss();
                    finish();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the bind screen triggers a refetch; a cancelled bind leaves the
        // label unchanged.
        if (requestCode == REQUEST_BIND_ALIPAY) {//绑定
            if (resultCode == RESULT_OK) {
                getUserInfo();
            }
        }
    }
   /**
    * Posts for user info tagged with this activity, saves the returned data with
    * CommonUtil.saveUserInfo, then reads the alipay and realname keys again to rebuild the account
    * label.
    */
   private void getUserInfo(){
       OkGo.<LjbResponse<UserInfoBean>>post("https://api.service.example/api/User/getUserInfo").tag(this).execute(new JsonCallback<LjbResponse<UserInfoBean>>() {
           @Override
           public void onSuccess(Response<LjbResponse<UserInfoBean>> response) {
               CommonUtil.saveUserInfo(response.body().getData());
               tvAccount.setText("支付宝到账"+ SharePreUtil.getStringData(mContext,"alipay","")+"（"+ StringUtils.formatName(SharePreUtil.getStringData(mContext,"realname","")) +"）");
           }
           @Override
           public void onError(Response<LjbResponse<UserInfoBean>> response) {
               super.onError(response);
           }
       });
   }
}
