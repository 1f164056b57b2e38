/*
 * Shows a game hub screen: initView binds the title bar and three tappable entries, routes their
 * clicks through one onClick switch, and starts an endless bobbing animation on three bubble
 * images. Each bubble's AnimatorSet is kept in mFloatAnimators so that onDestroy can cancel all of
 * them. The two game entries first ask for storage and coarse-location permissions through
 * RxPermissions and launch only when all are granted; otherwise a toast is shown. The turntable
 * entry opens a page in the app's web view.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.murphy.game.MurphyGameMobs;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏
 *
 */
public class GameActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mReLayout;
    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private ImageView mIvFeaturedGame;
    private ImageView mIvGames;
    private ImageView mIvTurntable;
    private ImageView mIvBubbleBeans;
    private ImageView mIvBubbleCoin;
    private ImageView mIvBubbleRedPacket;
    /**
     * Holds each set started by floatAnim. onDestroy cancels and clears it, because infinite
     * animators would otherwise keep running and keep referencing their views.
     */
    private final List<AnimatorSet> mFloatAnimators = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    /**
     * Created in initView before initEvent attaches the click listeners, so it always exists by
     * the time onClick can run.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void initView() {
        mReLayout = (RelativeLayout) findViewById(R.id.re_layout);
        mImgDefaultReturn = (ImageView) findViewById(R.id.img_default_return);
        mTxtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        mIvFeaturedGame = (ImageView) findViewById(R.id.iv_featured_game);
        mIvGames = (ImageView) findViewById(R.id.iv_games);
        mIvTurntable = (ImageView) findViewById(R.id.iv_turntable);
        mIvBubbleBeans = (ImageView) findViewById(R.id.iv_bubble_beans);
        mIvBubbleCoin = (ImageView) findViewById(R.id.iv_bubble_coin);
        mIvBubbleRedPacket = (ImageView) findViewById(R.id.iv_bubble_red_packet);
        mTxtDefaultTitle.setText("玩游戏");
        mReLayout.setBackgroundColor(Color.TRANSPARENT);
        rxPermissions = new RxPermissions(this);
        initEvent();
        // The delays of 0, 300 and 150 ms put the three bubbles out of phase, so they don't rise
        // and fall together.
        floatAnim(mIvBubbleBeans, 0);
        floatAnim(mIvBubbleCoin, 300);
        floatAnim(mIvBubbleRedPacket, 150);
    }

    /**
     * Bobs v up and down by 3 pixels. translationY goes from -3 to 3 and back to -3 over 1000 ms,
     * repeats forever, and starts after startDelay ms. The set is recorded for cancellation in
     * onDestroy.
     */
    private void floatAnim(View v, int startDelay) {
        float DIS = 3f;
        final List<Animator> animators = new ArrayList<>();
        ObjectAnimator anim0 = ObjectAnimator.ofFloat(v, "translationY", -DIS, DIS, -DIS);
        anim0.setDuration(1000);
        anim0.setRepeatCount(ValueAnimator.INFINITE);
        animators.add(anim0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(startDelay);
        animatorSet.start();
        mFloatAnimators.add(animatorSet);

    }

    /**
     * Cancels every running float animation before the superclass teardown, then empties the list
     * so no set is still referenced.
     */
    @Override
    protected void onDestroy() {
        for (AnimatorSet set : mFloatAnimators) {
            set.cancel();
        }
        mFloatAnimators.clear();
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        // Uses the v_statusbar view as title-bar padding and switches to dark status-bar icons,
        // which suits the transparent header set in initView.
        ImmersionBar.with(this).titleBar(R.id.v_statusbar).statusBarDarkFont(true).init();
    }

    private void initEvent() {
        mImgDefaultReturn.setOnClickListener(this);
        mIvFeaturedGame.setOnClickListener(this);
        mIvGames.setOnClickListener(this);
        mIvTurntable.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. The bubble images get no listener in initEvent, so clicks on
        // them never arrive here.
        switch (view.getId()) {
            case R.id.img_default_return://返回
                onBackPressed();
                break;
            case R.id.iv_featured_game://精选游戏
                // request emits a single boolean that is true only if all three permissions are
                // granted. The game is then started with the application instance rather than this
                // activity.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                MurphyGameMobs.startMurphyGame(AppApplication.getInstance());
                            } else {
                                ToastUtils.showShort("相关权限未开启");
                            }
                        });
                break;
            case R.id.iv_games://游戏
                // Uses the same three-permission check as the featured entry; it opens
                // GameWebViewActivity only on a full grant.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                startActivity(GameWebViewActivity.class, null);
                            } else {
                                ToastUtils.showShort("相关权限未开启");
                            }
                        });
                break;
            case R.id.iv_turntable://大转盘
                // Needs no permissions. It opens the turntable page in the in-app web view, with
                // "大转盘" as the title.
                IntentUtils.startWebViewActivity(mContext, "大转盘", "http://hdads.adinall.com/click?id=331");
                break;
        }
    }
}
