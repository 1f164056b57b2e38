/*
 * Lets the user enter an inviter code and submit it after confirming in a dialog. The header's sub
 * text is the submit button. A confirmed code is posted with OkGo, and a successful post is
 * followed by MePresenter.getUserInfo. Either presenter callback then closes the screen.
 * Cancelling the dialog only dismisses it.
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
import com.lanvetia.jupaoapp.view.BaseTitleDialog;

public class InviterActivity extends BaseActivity implements MeView.View{

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.txt_default_sub)
    TextView txtDefaultSub;
    @BindView(R.id.img_default_return)
    ImageView imgDefaultReturn;
    @BindView(R.id.et_number)
    EditText etNumber;
    /**
     * Created in initView; used only to reload user info after the code is saved.
     */
    private MePresenter mePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inviter;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("填写邀请码");
        txtDefaultSub.setText("确定");
        txtDefaultSub.setVisibility(View.VISIBLE);
        mePresenter=new MePresenter(this);
    }

    @OnClick({R.id.img_default_return, R.id.txt_default_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.txt_default_sub:
                // The input is trimmed, so a code of only spaces counts as empty and stops before
                // the dialog appears.
                String referrer = etNumber.getText().toString().trim();
                if (TextUtils.isEmpty(referrer)) {
                    ToastUtils.showShort("请填写邀请码");
                    return;
                }
                BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "是否确认修改?");
                dialog.show();
                // The listener is attached right after show(); it is in place before the user can
                // tap either dialog button.
                dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        HttpParams params=new HttpParams();
                        params.put("referrer",referrer);
                        OkGo.<LjbResponse<Object>>post("https://api.service.example/api/User/modifyReferrer")
                                .tag(this)
                                .params(params)
                                .execute(new JsonCallback<LjbResponse<Object>>() {
                                    @Override
                                    public void onSuccess(Response<LjbResponse<Object>> response) {
                                        ToastUtils.showShort("修改成功");
                                        // Loading user info ends in getUserInfo or onErrorData;
                                        // both finish the activity, so the screen closes once the
                                        // refresh completes.
                                        mePresenter.getUserInfo();
                                    }

                                    @Override
                                    public void onError(Response<LjbResponse<Object>> response) {
                                        // The superclass runs its own error handling first; the
                                        // toast then shows the exception message from the failed
                                        // request.
                                        super.onError(response);
                                        ToastUtils.showShort(response.getException().getMessage());
                                    }
                                });
                    }

                    @Override
                    public void onFail() {
                        // Cancelling only dismisses the dialog; no request is sent and the entered
                        // code stays in the field.
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onErrorData(String message) {
        // Reached when the user-info reload fails after a successful save; the message is shown
        // and the screen still closes.
        ToastUtils.showShort(message);
        finish();
    }

    @Override
    public void getUserInfo(UserInfoBean entity) {
        finish();
    }
}
