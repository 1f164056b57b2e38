package com.lanvetia.jupaoapp.view;

import android.content.Context;

import com.lanvetia.jupaoapp.R;

/**
 * BaseTitleDialog asking the user to bind an Alipay account: confirm (去绑定) calls onSuccess.
 */
public class BindAlipayDialog extends BaseTitleDialog {

    public BindAlipayDialog(Context context, int themeResId, String title) {
        super(context, themeResId, title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_alipay;
    }
}
