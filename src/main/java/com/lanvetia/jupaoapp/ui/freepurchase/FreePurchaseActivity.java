/*
 * Hosts two pages of FreePurchaseFragment behind a segmented tab bar, sets the title and back
 * button, and requests an interstitial ad that shows itself as soon as it arrives. initView builds
 * the fragment list in the same order as mTitles, hands both to the tab layout with fl_content as
 * the container, and then starts the ad load. The uiAD field is shared by the loader and
 * onDestroy, so any earlier ad is torn down before a new one is made, and the current one is
 * destroyed with the activity.
 */
package com.lanvetia.jupaoapp.ui.freepurchase;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.ui.freepurchase.fragment.FreePurchaseFragment;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

public class FreePurchaseActivity extends BaseActivity {

    private SegmentTabLayout mSegmentTab;
    /**
     * Titles are matched to fragments by index, so this order must stay in step with the list
     * built in initView.
     */
    private String[] mTitles={"钻石兑换","经验值兑换"};
    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    @Override
    protected void initView() {
        mImgDefaultReturn =(ImageView) findViewById(R.id.img_default_return);
        mTxtDefaultTitle =(TextView) findViewById(R.id.txt_default_title);
        mSegmentTab =(SegmentTabLayout) findViewById(R.id.segmentTab);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first tab gets argument 2 and the second gets argument 1; swapping these lines
        // changes which page sits under which title.
        fragments.add(FreePurchaseFragment.newInstance(2));
        fragments.add(FreePurchaseFragment.newInstance(1));
        mSegmentTab.setTabData(mTitles,this, R.id.fl_content,fragments);
        mSegmentTab.setCurrentTab(0);
        mTxtDefaultTitle.setText("0元购买");

        mImgDefaultReturn.setOnClickListener(v-> onBackPressed());

        loadUnifiedInterstitialADs();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.v_statusbar)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_purchase;
    }
    /**
     * Holds the current ad so a reload can dispose of the previous one and onDestroy can release
     * it.
     */
    private UnifiedInterstitialAD uiAD;
    private void loadUnifiedInterstitialADs() {
        if (uiAD != null) {
            uiAD.close();
            uiAD.destroy();
            uiAD = null;
        }
        uiAD = new UnifiedInterstitialAD(this, "YOUR_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.e("onADReceive");
                // The ad arrives asynchronously, so it is shown only if the activity has not
                // started finishing in the meantime.
                if (!isFinishing()) {
                    uiAD.show();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.e("onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.e("onNoAD");
            }

            @Override
            public void onADOpened() {
                Logger.e("onADOpened");
            }

            @Override
            public void onADExposure() {
                Logger.e("onADExposure");
            }

            @Override
            public void onADClicked() {
                Logger.e("onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Logger.e("onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Logger.e("onADClosed");
            }

            @Override
            public void onRenderSuccess() {
                // 广告渲染成功时回调此方法
            }

            @Override
            public void onRenderFail() {
                // 广告渲染失败时回调此方法
            }
        });
        // Loading only requests the ad; display happens later, in onADReceive.
        uiAD.loadAD();
    }

    @Override
    protected void onDestroy() {
        if (uiAD != null) {
            uiAD.destroy();
            uiAD = null;
        }
        super.onDestroy();
    }
}
