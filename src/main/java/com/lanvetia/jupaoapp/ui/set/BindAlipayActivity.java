/*
 * Binds or edits the user's Alipay account. It checks the entered real name and account, asks for
 * the payment password in a PayPasswordPop, and posts all three to modifyAlipay. On success it
 * returns RESULT_OK and finishes, so the caller can refresh its data. The "isEdit" extra set by
 * actionToActivity only picks the title.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.utils.KeyboardUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.PayPasswordPop;

public class BindAlipayActivity extends BaseActivity {

    private EditText etName, etAccount;
    /**
     * Comes from the "isEdit" extra and defaults to false when the extra is absent.
     */
    private boolean isEdit;//账号是否已经绑定
    private TextView mTxtDefaultTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initView() {

        mTxtDefaultTitle = findViewById(R.id.txt_default_title);
        etName = findViewById(R.id.et_name);
        etAccount = findViewById(R.id.et_account);

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            mTxtDefaultTitle.setText("修改支付宝");
        } else {
            mTxtDefaultTitle.setText("绑定支付宝");
        }

        findViewById(R.id.img_default_return).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_comfirm).setOnClickListener(v -> {
            // Hides the keyboard before checking input, so a toast or the password popup is not
            // covered.
            KeyboardUtils.hideSoftInput(this);
            String name = etName.getText().toString().trim();
            String account = etAccount.getText().toString().trim();
            // Both fields are trimmed and checked in order, name first. The first empty one shows
            // its toast and stops, so no popup appears.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入真实姓名");
                return;
            }
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort("请输入支付宝号");
                return;
            }
            //输入密码
            PayPasswordPop popWindow = new PayPasswordPop(this);
            // Each confirm click opens a new popup. The request is sent only when a password is
            // entered in that popup.
            popWindow.showAtLocation(etName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popWindow.setiListener(passWord -> {
                submitAlipay(name, account, passWord);
            });
        });
    }

    private void submitAlipay(String name, String account, String passWord) {
        HttpParams params = new HttpParams();
        params.put("realname", name);
        params.put("account", account);
        params.put("paypwd", passWord);
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/User/modifyAlipay")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // Any response that reaches onSuccess counts as bound. setResult runs
                        // before finish, so the caller's onActivityResult receives RESULT_OK.
                        ToastUtils.showShort("绑定成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        // On failure the screen stays open with its input, so the user can try
                        // again.
                        super.onError(response);
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });
    }

    /**
     * Builds the intent with the "isEdit" extra that initView reads. Use it with
     * startActivityForResult to receive the RESULT_OK reply.
     */
    public static Intent actionToActivity(Context context, boolean isEdit) {
        Intent intent = new Intent(context, BindAlipayActivity.class);
        intent.putExtra("isEdit", isEdit);
        return intent;
    }
}
