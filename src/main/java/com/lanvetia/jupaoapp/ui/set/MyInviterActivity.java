/*
 * Shows the inviter's phone number, invite code and name, all read from the launching intent's
 * extras. Tapping the phone row opens the dialer with that number.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;

public class MyInviterActivity extends BaseActivity {
    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private LinearLayout mLlPhone;
    private TextView mTvPhone;
    private TextView mTvInviteCode;
    private TextView mTvName;

    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_inviter;
    }

    @Override
    protected void initView() {
        mImgDefaultReturn = (ImageView) findViewById(R.id.img_default_return);
        mTxtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        mLlPhone = (LinearLayout) findViewById(R.id.ll_phone);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvInviteCode = (TextView) findViewById(R.id.tv_invite_code);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTxtDefaultTitle.setText("推荐人");

        // Expects the intent to carry extras. A missing key makes getString return null, which
        // leaves that text view empty.
        Bundle bundle = this.getIntent().getExtras();
        mobile = bundle.getString("mobile");

        mTvPhone.setText(mobile);
        mTvInviteCode.setText(bundle.getString("inviteCode"));
        mTvName.setText(bundle.getString("name"));

        initEvent();
    }

    private void initEvent() {
        // Back uses onBackPressed, so it behaves like the system back key.
        mImgDefaultReturn.setOnClickListener(view -> onBackPressed());

        mLlPhone.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mobile)) {
                // ACTION_DIAL only fills in the dialer, so the user still places the call and no
                // call permission is needed. An empty number does nothing.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        });
    }
}
