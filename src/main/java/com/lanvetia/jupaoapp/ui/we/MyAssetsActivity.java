/*
 * Shows an assets screen with three tabs, each backed by a fragment that CommonTabLayout swaps
 * inside the tab_change container. The starting tab comes from the int extra "type", defaulting to
 * 0. The presenter is asked for property data each time the activity starts and whenever an RxBus
 * event with code 1007 arrives. The result is handed to all three fragments, while the three log
 * callbacks do nothing.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.EventActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.DiamondLogBean;
import com.lanvetia.jupaoapp.entity.MoneyLogBean;
import com.lanvetia.jupaoapp.entity.PowerLogBean;
import com.lanvetia.jupaoapp.entity.PropertyBean;
import com.lanvetia.jupaoapp.entity.TabEntity;
import com.lanvetia.jupaoapp.ui.we.fragment.IncomeCashFragment;
import com.lanvetia.jupaoapp.ui.we.fragment.IncomeDiamondsFragment;
import com.lanvetia.jupaoapp.ui.we.fragment.IncomePowerFragment;
import com.lanvetia.jupaoapp.ui.we.presenter.MyAssetsPresenter;
import com.lanvetia.jupaoapp.ui.we.view.MyAssetsView;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产页面
 */
public class MyAssetsActivity extends EventActivity implements MyAssetsView.View {

    private MyAssetsPresenter presenter;
    private IncomeCashFragment incomeCashFragment;
    private IncomeDiamondsFragment incomeDiamondsFragment;
    private IncomePowerFragment incomePowerFragment;

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tab_change)
    FrameLayout tabChange;

    /**
     * Titles pair with mFragments by index, so tab i shows fragment i. Both lists must keep the
     * same order and count.
     */
    private String[] mTitles = {"现金收益", "钻石", "动力值"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    protected void initView() {
        // Used as a tab index into the tabs built in initTab: 0 selects the first tab,
        // IncomeCashFragment.
        type = getIntent().getIntExtra("type", 0);
        presenter = new MyAssetsPresenter(this);
        initTab();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the figures are fetched
        // again each time. It relies on the presenter created in initView.
        presenter.property();
    }

    private void initTab() {
        incomeCashFragment = IncomeCashFragment.getInstance("");
        incomeDiamondsFragment = IncomeDiamondsFragment.getInstance("");
        incomePowerFragment = IncomePowerFragment.getInstance("");

        // Insertion order fixes tab order: cash, diamonds, power.
        mFragments.add(incomeCashFragment);
        mFragments.add(incomeDiamondsFragment);
        mFragments.add(incomePowerFragment);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        // The container id tells the tab layout where to swap in the fragment of the tapped tab.
        tabLayout.setTabData(mTabEntities, this, R.id.tab_change, mFragments);
        tabLayout.setCurrentTab(type);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.fl_title)
                .statusBarDarkFont(false)
                .init();
    }

    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onErrorData(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void property(PropertyBean bean) {
        // The same bean goes to every fragment. The fragment fields are only set in initTab, so
        // this assumes initTab ran before the response arrived.
        incomeCashFragment.setTaskBeans(bean);
        incomeDiamondsFragment.setTaskBeans(bean);
        incomePowerFragment.setTaskBeans(bean);
    }

    @Override
    public void getMoneyLog(List<MoneyLogBean> dataBeans) {

    }

    @Override
    public void getDiamondLog(List<DiamondLogBean> dataBeans) {

    }

    @Override
    public void getPowerLog(List<PowerLogBean> dataBeans) {

    }

    @Override
    public void initEvent(MessageEvent event) {
        // Events with any other code are ignored here.
        if (event.getEventCode() == 1007) {
            presenter.property();
        }
    }
}
