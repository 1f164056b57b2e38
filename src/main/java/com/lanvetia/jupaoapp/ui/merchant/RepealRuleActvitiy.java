/*
 * Shows the repeat-purchase rule page. It sets a fixed title, wires the back icon, and fills the
 * limit and reward-day text once from the grade_* preference keys, in the same "¥a/¥b" and "N天"
 * form the merchant home page builds from its trade_* keys.
 */
package com.lanvetia.jupaoapp.ui.merchant;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.utils.SharePreUtil;

/**
 * 复消规则页面
 */
public class RepealRuleActvitiy extends BaseActivity {


    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private TextView tvConsumptionLimit,tvBounsDay;

    /**
     * With no stored values, the labels read "¥0/¥0" and "0天". For example, grade_money "200" and
     * grade_repeat "100" give "¥200/¥100".
     */
    @Override
    protected void initView() {
        mImgDefaultReturn = findViewById(R.id.img_default_return);
        mTxtDefaultTitle = findViewById(R.id.txt_default_title);
        tvConsumptionLimit = findViewById(R.id.tv_consumption_limit);
        tvBounsDay = findViewById(R.id.tv_bouns_day);


        mTxtDefaultTitle.setText("复消细则");
        mImgDefaultReturn.setOnClickListener(v -> onBackPressed());

        //消费限额
        tvConsumptionLimit.setText("¥" + SharePreUtil.getStringData(mContext, "grade_money", "0") + "/"
                + "¥" + SharePreUtil.getStringData(mContext, "grade_repeat", "0"));
        //奖励天数
        tvBounsDay.setText(SharePreUtil.getStringData(mContext, "grade_days", "0") + "天");

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat_rule;
    }


}
