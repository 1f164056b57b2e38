/*
 * Lets the user change the nickname. The field is prefilled with the stored name. Tapping the
 * confirm text in the title bar sends the trimmed name, together with the stored avatar value, to
 * the presenter. A successful reply saves the name locally and closes the screen.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.VerifyMobileBean;
import com.lanvetia.jupaoapp.ui.set.presenter.PersonalPresenter;
import com.lanvetia.jupaoapp.ui.set.view.PersonalView;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;

/**
 * 修改昵称
 */
public class ModifyNicknameActivity extends BaseActivity implements PersonalView.View {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.txt_default_sub)
    TextView txtDefaultSub;
    @BindView(R.id.et_name)
    EditText etName;

    private PersonalPresenter personalPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("修改昵称");
        txtDefaultSub.setVisibility(View.VISIBLE);
        txtDefaultSub.setText("确定");
        personalPresenter = new PersonalPresenter(this);
        etName.setText(SharePreUtil.getStringData(mContext, "username", ""));
    }

    @OnClick({R.id.img_default_return, R.id.txt_default_sub})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.txt_default_sub://确认
                // A blank or whitespace-only name is ignored without any message, and the avatar
                // value is resent unchanged from storage.
                if (!TextUtils.isEmpty(etName.getText().toString().trim()))
                    editData(etName.getText().toString().trim(), SharePreUtil.getStringData(mContext, "headimg", ""));
                break;
        }
    }

    private void editData(String name, String head_pic) {
        // onErrorData closes this dialog on failure; on success the activity finishes instead.
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("nickname", name);
        params.put("head_pic", head_pic);
        personalPresenter.editUser(params);
    }

    /**
     * A failure shows the server message and leaves the field as typed, so the user can retry.
     */
    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void editUser() {
        // The name is read from the field again when the reply arrives, not taken from the
        // request.
        SharePreUtil.saveStringData(mContext, "username", etName.getText().toString().trim());
        finish();
    }

    /**
     * The other PersonalView callbacks are unused here and do nothing.
     */
    @Override
    public void withdrawal() {

    }

    @Override
    public void verifyOriginalMobile(VerifyMobileBean bean) {

    }

    @Override
    public void bindNewMobile() {

    }

    @Override
    public void addFeedBack() {

    }
}
