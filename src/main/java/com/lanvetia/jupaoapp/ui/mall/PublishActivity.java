/*
 * Screen offering two choices, buy or sell, each of which opens its own activity and passes on the
 * trade object this screen was launched with. Layout and immersive status bar setup come through
 * the BaseActivity hooks.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;

public class PublishActivity extends BaseActivity {

    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_sale)
    TextView tvSale;


    @Override
    protected void initView() {

    }

    /**
     * Draws full screen with light status-bar icons, and content is not padded to fit the system
     * bars.
     */
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .init();
    }

    /**
     * Both branches copy the marketTradeBean extra from the launching intent into a fresh bundle,
     * so the intent must carry extras; a missing key passes null through to the next activity.
     */
    @OnClick({R.id.tv_buy, R.id.tv_sale})
    public void onViewClicked(View view) {
        Bundle bundle =new Bundle();
        switch (view.getId()) {
            case R.id.tv_buy:
                bundle.putSerializable("marketTradeBean",getIntent().getExtras().getSerializable("marketTradeBean"));
                startActivity(BuyDiamondActivity.class,bundle);
                break;
            case R.id.tv_sale:
                bundle.putSerializable("marketTradeBean",getIntent().getExtras().getSerializable("marketTradeBean"));
                startActivity(SellDiamondActivity.class,bundle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public;
    }
}
