/*
 * Lets the user change the account stored for payouts. Tapping the header's confirm text posts the
 * trimmed input and a code from the launching intent to the modifyAlipay endpoint. On success,
 * MePresenter reloads the user profile, and the screen closes when that reload reports either data
 * or an error. The back icon closes it at once.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.main.presenter.MePresenter;
import com.lanvetia.jupaoapp.ui.main.view.MeView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

public class ChangeAliPayActivity extends BaseActivity implements MeView.View {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.txt_default_sub)
    TextView txtDefaultSub;
    @BindView(R.id.img_default_return)
    ImageView imgDefaultReturn;
    @BindView(R.id.et_number)
    EditText etNumber;
    private MePresenter mePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_pay;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("修改支付宝账号");
        txtDefaultSub.setText("确定");
        txtDefaultSub.setVisibility(View.VISIBLE);
        // The presenter gets this activity as its view, so its results come back through
        // getUserInfo and onErrorData.
        mePresenter=new MePresenter(this);
    }

    @OnClick({R.id.img_default_return,R.id.txt_default_sub})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.img_default_return:
                this.finish();
                break;
            case R.id.txt_default_sub:
                // Trimming means input made only of spaces counts as empty, which shows a toast
                // and sends nothing.
                String ali = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(ali)){
                    ToastUtils.showShort("请填写支付宝账号");
                    return;
                }
                HttpParams params=new HttpParams();
                // Expects the launching intent to carry extras with a "code" string.
                params.put("code",getIntent().getExtras().getString("code"));
                params.put("account",ali);
                // The request is tagged with this activity so OkGo can cancel it by that tag.
                OkGo.<LjbResponse<Object>>post("https://api.payapp.example/api/User/modifyAlipay")
                        .tag(this)
                        .params(params)
                        .execute(new JsonCallback<LjbResponse<Object>>() {
                            @Override
                            public void onSuccess(Response<LjbResponse<Object>> response) {
                                ToastUtils.showShort("修改成功");
                                // The screen stays open here; it closes only after the profile
                                // reload answers.
                                mePresenter.getUserInfo();
                            }

                            @Override
                            public void onError(Response<LjbResponse<Object>> response) {
                                super.onError(response);
                                // Shows the exception's message after the base callback has
                                // handled the error.
                                ToastUtils.showShort(response.getException().getMessage());
                            }
                        });
                break;
        }
    }

    /**
     * Reached when the profile reload fails, after the success toast has already shown; the screen
     * still closes.
     */
    @Override
    public void onErrorData(String msg) {
        ToastUtils.showShort(msg);
        this.finish();
    }

    /**
     * The bean is not read; its arrival only signals that the screen can close.
     */
    @Override
    public void getUserInfo(UserInfoBean bean) {
        this.finish();
    }
}
