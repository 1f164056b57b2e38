/*
 * Hosts three fragments under a segment tab bar and, 20 seconds after the page opens, may ask the
 * presenter to award study experience. The delayed handler message compares the current time with
 * the timestamp saved under IS_EDU_TIME. When TimeUtils.isSameData does not match them, it calls
 * presenter.studyExp. The presenter's onStudyExp callback then shows a reward dialog, saves the
 * current time, and requests a feed ad to place in that dialog. onDestroy drops pending messages
 * and dismisses the dialog.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.FaqListBean;
import com.lanvetia.jupaoapp.entity.VideoListBean;
import com.lanvetia.jupaoapp.ui.we.fragment.AlbumFragment;
import com.lanvetia.jupaoapp.ui.we.fragment.AnswersFragment;
import com.lanvetia.jupaoapp.ui.we.fragment.VideoCenterFragment;
import com.lanvetia.jupaoapp.ui.we.presenter.NewFingerGuidePresenter;
import com.lanvetia.jupaoapp.ui.we.view.NewFingerGuideView;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.view.DoubleExperienceDialog;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class NewFingerGuideActivity extends BaseActivity implements NewFingerGuideView.View {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.segment_tab_layout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    private String[] mTitles = {"百问百答", "视频中心", "相关图集"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the tab shown first, taken from the "type" intent extra; 0 when absent, which
     * selects the first entry of mTitles.
     */
    private int type = 0;
    /**
     * Handler built during field initialisation, so it uses the looper of the thread creating the
     * activity; messages go to TodayStepCounterCall.
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    private static final int REFRESH_STEP_WHAT = 0;
    /**
     * 20 seconds expressed in milliseconds.
     */
    private long TIME_INTERVAL_REFRESH = 20 * 1000;
    private NewFingerGuidePresenter presenter;
    private DoubleExperienceDialog doubleExperienceDialog;
    private NativeExpressAD doubleExperienceNativeExpressAD;
    private NativeExpressADView doubleExperienceNativeExpressADView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_finger_guide;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("新手指南");
        type = getIntent().getIntExtra("type", 0);
        presenter = new NewFingerGuidePresenter(this);
        initSegmentTab();

        // The message is sent once here and not re-sent by the callback, so the check runs a
        // single time per activity.
        mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
    }

    private void initSegmentTab() {
        // The order of the fragments must match mTitles, because the tab layout pairs them by
        // index.
        mFragments.add(AnswersFragment.getInstance());
        mFragments.add(VideoCenterFragment.getInstance());
        mFragments.add(AlbumFragment.getInstance());
        segmentTabLayout.setTabData(mTitles, this, R.id.frame_layout, mFragments);
        segmentTabLayout.setCurrentTab(type);
    }


    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }

    @Override
    public void getListFaq(List<FaqListBean> data) {

    }

    @Override
    public void getListVideo(List<VideoListBean> data) {

    }

    @Override
    public void onErrorData(String msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so the delayed check cannot run after
        // destruction.
        mDelayHandler.removeCallbacksAndMessages(null);
        if (doubleExperienceNativeExpressADView != null) {
            doubleExperienceNativeExpressADView.destroy();
        }
        if (doubleExperienceDialog != null) {
            doubleExperienceDialog.dismiss();
        }
    }

    @Override
    public void onStudyExp() {
        showDoubleExperienceDialog("1", 5);
        // Saves seconds since the epoch as a string, the same format the handler compares against.
        SharePreUtil.saveStringData(mContext, "IS_EDU_TIME", (int) (System.currentTimeMillis() / 1000) + "");
    }

    private void showDoubleExperienceDialog(String exp, int fixed) {
        // Closes any earlier dialog so that only one reward dialog is on screen.
        if (doubleExperienceDialog != null) {
            doubleExperienceDialog.hide();
            doubleExperienceDialog.dismiss();
        }
        // The dialog's callback requests another ad, and the request just after show fills the
        // dialog's first ad.
        doubleExperienceDialog = new DoubleExperienceDialog(this, exp, fixed, () -> {
            requestAd();
        });
        doubleExperienceDialog.show();
        requestAd();
    }

    private void requestAd() {
        // Asks for a single feed ad for this scene.
        KsScene scene = new KsScene.Builder(5631000143L)
                .adNum(1).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                KsFeedAd ksFeedAd = list.get(0);
                // The ad can arrive after the dialog has been closed, so it is placed only while
                // the dialog is still showing.
                if (doubleExperienceDialog != null && doubleExperienceDialog.isShowing()) {
                    doubleExperienceDialog.showAds(ksFeedAd.getFeedView(mContext));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failures are only logged, and the dialog stays up without an ad.
                Logger.e("⾴告数据请求失败" + code + msg);
            }

        });
    }

    class TodayStepCounterCall implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Returning false also lets the Handler run its own handleMessage, which does nothing
            // by default.
            if (msg.what == REFRESH_STEP_WHAT) {
                // A default of "0" is used when no study time has been saved yet.
                if (!TimeUtils.isSameData((int) (System.currentTimeMillis() / 1000) + "", SharePreUtil.getStringData(mContext, "IS_EDU_TIME", "0"))) {
                    presenter.studyExp();
                }
            }
            return false;
        }
    }
}
