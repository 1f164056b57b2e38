/*
 * Shows the merchant profile page. It reads the avatar, name, level, spending limits, reward days
 * and count from shared preferences once, while the view is set up, and makes no network request.
 * The back arrow calls onBackPressed, and the status bar is styled over the top bar.
 */
package com.lanvetia.jupaoapp.ui.merchant;

import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MerchantHomeActvitiy extends BaseActivity {

    private CircleImageView civHead;
    private TextView tvName,tvLevel,tvConsumptionLimit,tvBounsDay,tvMerchantCount;

    /**
     * Each value is read once here, so preference changes made while the page is open are not
     * shown until it is recreated. Missing numeric keys fall back to "0", so an empty profile
     * shows "¥0/¥0", "0天" and "0".
     */
    @Override
    protected void initView() {
        civHead = findViewById(R.id.civ_head);
        tvName = findViewById(R.id.tv_name);
        tvLevel = findViewById(R.id.tv_level);
        tvConsumptionLimit = findViewById(R.id.tv_consumption_limit);
        tvBounsDay = findViewById(R.id.tv_bouns_day);
        tvMerchantCount = findViewById(R.id.tv_merchant_count);


        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());


        //设置用户数据
        String headImg = SharePreUtil.getStringData(mContext, "headimg", "");
        // An empty string is passed through to ImageUtil.loadHeader when no avatar URL is stored,
        // so the empty case is handled there.
        ImageUtil.loadHeader(civHead,headImg);
        String userName = SharePreUtil.getStringData(mContext, "username", "游客");
        tvName.setText(userName);

        // The level is matched as the strings "1" to "5". Any other value, including the empty
        // default, leaves tvLevel with whatever text the layout gives it.
        switch(SharePreUtil.getStringData(mContext, "trade_level", "")){
            case "1" :
                tvLevel.setText("一级商客");
                break;
            case "2" :
                tvLevel.setText("二级商客");
                break;
            case "3" :
                tvLevel.setText("三级商客");
                break;
            case "4" :
                tvLevel.setText("四级商客");
                break;
            case "5" :
                tvLevel.setText("五级商客");
                break;
            default:
                break;

        }

        //消费限额
        tvConsumptionLimit.setText("¥" + SharePreUtil.getStringData(mContext, "trade_money", "0") + "/"
                + "¥" + SharePreUtil.getStringData(mContext, "trade_repeat", "0"));
        //奖励天数
        tvBounsDay.setText(SharePreUtil.getStringData(mContext, "trade_days", "0") + "天");
        //商客数量
        tvMerchantCount.setText(SharePreUtil.getStringData(mContext, "trade_level_num", "0"));
    }


    @Override
    public void initImmersionBar() {
        // titleBar pads ll_top below the status bar, and statusBarDarkFont(false) keeps light
        // status icons over it.
        ImmersionBar.with(this).titleBar(R.id.ll_top).statusBarDarkFont(false).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_home;
    }

}
