/*
 * Hosts the main screen's bottom tabs and routes app events to them. initView needs a stored user
 * id and otherwise hands over to LoginActivity. With an id, it syncs the account to SceneUtil,
 * builds the tab host, starts the push and update checks, and calls getVersionState. That method
 * installs the five-tab set with TaskCenterFrag and asks the server whether that set should stay,
 * recording the answer in the "is_look" preference. Bus events switch tabs or refresh the token
 * through MePresenter, and the back key exits only on a second press.
 */
package com.lanvetia.jupaoapp.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.peldevo.scenemodule.SceneUtil;
import com.peldevo.scenemodule.listener.SyncCompleteListener;
import com.peldevo.taskcenter.fragment.TaskCenterFrag;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.EventActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.entity.VersionStateBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.push.PushUtils;
import com.lanvetia.jupaoapp.ui.login.LoginActivity;
import com.lanvetia.jupaoapp.ui.main.presenter.MePresenter;
import com.lanvetia.jupaoapp.ui.main.tab.HomeFragment;
import com.lanvetia.jupaoapp.ui.main.tab.MyFragment;
import com.lanvetia.jupaoapp.ui.main.tab.NewMallFragment;
import com.lanvetia.jupaoapp.ui.main.tab.StepChallengeFragment;
import com.lanvetia.jupaoapp.ui.main.view.MeView;
import com.lanvetia.jupaoapp.utils.PackageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.UpDataApkUtils;
import com.lanvetia.jupaoapp.widget.MFragmentTabHost;
import com.orhanobut.logger.Logger;

import java.util.Date;

public class HomeActivity extends EventActivity implements MeView.View {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;


    private LayoutInflater mLayoutInflater;

    // 含娱乐页的标签
    private Class[] mFragmentArray = {HomeFragment.class, NewMallFragment.class, StepChallengeFragment.class,  TaskCenterFrag.class,
            MyFragment.class};
    /**
     * initTab reads each set's class, icon and label arrays at the same index, so they must keep
     * equal length and order. In this five-tab set, index 3 is TaskCenterFrag.
     */
    private int[] mImageArray = {R.drawable.selector_tap_home, R.drawable.selector_tap_mall,
            R.drawable.selector_tap_tiaozhan, R.drawable.selector_tap_transaction, R.drawable.selector_tap_my};
    private String[] mTextArray = {"首页", "商城", "挑战", "娱乐", "我的"};
    // 不含娱乐页的标签
    private Class[] mFragmentArray1 = {HomeFragment.class, NewMallFragment.class, StepChallengeFragment.class, MyFragment.class};
    private int[] mImageArray1 = {R.drawable.selector_tap_home, R.drawable.selector_tap_mall,
            R.drawable.selector_tap_tiaozhan, R.drawable.selector_tap_my};
    private String[] mTextArray1 = {"首页", "商城", "挑战", "我的"};
    /**
     * Looked up in initView rather than bound by HomeActivity_ViewBinding, so it stays null when
     * initView returns early for a missing user id.
     */
    MFragmentTabHost tabhost;

    private MePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // A missing key yields the empty default, so both an absent and an empty user id send the
        // user to login.
        String token_id = SharePreUtil.getStringData(mContext, "user_id", "");
        if (TextUtils.isEmpty(token_id)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            // Returning here also skips registering the tab change listener below, since the tab
            // host was never set up.
            return;
        } else {
            // Sync success and failure are only logged, so the screen goes on building either way.
            SceneUtil.syncAccount(HomeActivity.this, "20004", token_id, "", new SyncCompleteListener() {
                @Override
                public void syscSuccess() {
                    Logger.e("SceneUtil 同步成功");
                }

                @Override
                public void syscFail() {
                    Logger.e("SceneUtil 同步失败");
                }
            });
            SceneUtil.setTokenValue(AppApplication.getInstance().getToken());
            presenter = new MePresenter(this);
            tabhost = (MFragmentTabHost) findViewById(android.R.id.tabhost);
            mLayoutInflater = LayoutInflater.from(this);
            // setup must run before any tab is added; R.id.container is where the selected tab's
            // fragment is shown.
            tabhost.setup(this, getSupportFragmentManager(), R.id.container);
            // This four-tab set is only the first layout: getVersionState, called below, clears it
            // and installs the five-tab set.
            initTab(mFragmentArray1, mTextArray1, mImageArray1);
            //初始化极光推送
            if (!SharePreUtil.getBooleanData(mContext, "user_alias", false)) {
                PushUtils.initJG(mContext);
            }
            UpDataApkUtils.updataApp(this);
            getVersionState();

        }
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Switching to the entertainment tab calls activeReport on the task-center
                // fragment. That fragment is reached through the tab host's fragment manager
                // because the host created it.
                if ("娱乐".equals(tabId)) {
                    if (tabhost.getmFragmentManager() != null && tabhost.getmFragmentManager().getFragments() != null) {
                        // The task-center fragment is looked up among the manager's fragments by
                        // its type, whatever its position in the list.
                        for (Fragment fragment : tabhost.getmFragmentManager().getFragments()) {
                            if (fragment instanceof TaskCenterFrag) {
                                TaskCenterFrag taskCenterFrag = (TaskCenterFrag) fragment;
                                taskCenterFrag.activeReport();
                                break;
                            }
                        }
                    }

                }

            }
        });
    }

    /**
     * Adds one tab per class, using tabName[i] as both tab id and label and imageName[i] as the
     * icon. The name and image arrays must be at least as long as className, or indexing throws.
     */
    private void initTab(Class[] className, String[] tabName, int[] imageName) {
        for (int i = 0, size = className.length; i < size; i++) {
            TabHost.TabSpec tabSpec =
                    tabhost.newTabSpec(tabName[i]).setIndicator(getTabItemView(i, tabName, imageName));
            tabhost.addTab(tabSpec, className[i], null);
        }
        tabhost.getTabWidget().setDividerDrawable(null);
    }

    private View getTabItemView(int index, String[] mTextArray, int[] mImageArray) {
        View view = mLayoutInflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setImageResource(mImageArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextArray[index]);
        return view;
    }

    @Override
    public void initEvent(MessageEvent messageEvent) {
        // The tab indexes assume the five-tab set from getVersionState: 1 is NewMallFragment, 2 is
        // StepChallengeFragment and 3 is TaskCenterFrag, so 10012 and 100018 open the same tab.
        switch (messageEvent.getEventCode()) {
            case 1002:                           //刷新数据

                Long time = SharePreUtil.getLongData(mContext, "VideoStartTime", 0L);
                Long videoId = (Long) messageEvent.getData();
                break;
            case 10012:
                tabhost.setCurrentTab(3);
                break;

            case 1004:
            case 10015:
                tabhost.setCurrentTab(1);
                break;
            case 10016:                           //挑战
                tabhost.setCurrentTab(2);
                break;
            case 100018:      //娱乐
                tabhost.setCurrentTab(3);
                break;
            case 1005:  //刷新token
                // Code 1005 sends the stored refresh_token through MePresenter, which handles the
                // reply. When no token is saved, an empty string is sent.
                HttpParams params = new HttpParams();
                String refresh_token = SharePreUtil.getStringData(mContext, "refresh_token", "");
                params.put("refresh_token", refresh_token);
                presenter.refreshToken(params);
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press that showed the toast. Because it starts at 0, the first press
     * always shows the toast.
     */
    long preTime;
    public static final long TWO_SECOND = 2 * 1000;

    /**
     * A back press more than two seconds after the last toasted one shows the toast and is
     * consumed; a closer one goes to the default handling. For example, presses at 10000 and 11500
     * ms differ by 1500, so the second falls through, while a press at 12500 would differ by 2500
     * and toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = new Date().getTime();
            if (currentTime - preTime > TWO_SECOND) {
                try {
                    Toast.makeText(HomeActivity.this, "在按一次退出程序", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                preTime = currentTime;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * 获取版本状态
     */
    public void getVersionState() {
        //获取服务器版本状态
        tabhost.clearAllTabs();
        // The five tabs replace the ones initView built before the server answers. So the
        // task-center tab is present even if the request fails or returns no data, and "is_look"
        // starts as "1".
        initTab(mFragmentArray, mTextArray, mImageArray);
        SharePreUtil.saveStringData(mContext, "is_look", "1");
        OkGo.<LjbResponse<VersionStateBean>>post("https://api.app.example/api/Version/state")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<VersionStateBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<VersionStateBean>> response) {
                        // A reply without a body or data leaves the five tabs and the "1" flag as
                        // they are.
                        if (response.body() == null) return;
                        if (response.body().getData() == null) return;
                        int status = response.body().getData().getStatus();
                        int version_received = response.body().getData().getVersion();

                        // Status 1 with a matching version code, such as 12 from the server and 12
                        // installed, writes "0" and keeps the tabs. Status 1 with 13 against 12
                        // rebuilds the same five tabs and writes "1". Any other status writes "0".
                        if (status == 1) {
                            if (version_received == Integer.valueOf(PackageUtil.getVersionCode(AppApplication.getInstance()))) {
                                SharePreUtil.saveStringData(mContext, "is_look", "0");
                            } else {
                                tabhost.clearAllTabs();
                                initTab(mFragmentArray, mTextArray, mImageArray);
                                SharePreUtil.saveStringData(mContext, "is_look", "1");
                            }
                        } else {
                            SharePreUtil.saveStringData(mContext, "is_look", "0");
                        }

                    }

                    @Override
                    public void onError(Response<LjbResponse<VersionStateBean>> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Both MeView callbacks do nothing; this screen uses the presenter only for the token refresh.
     */
    @Override
    public void onErrorData(String msg) {

    }

    @Override
    public void getUserInfo(UserInfoBean response) {

    }

}
