/*
 * Shows the signed-in user's "me" tab: profile name, invite code, grade, level, asset counts, the
 * referrer line and a horizontal row of role badges, plus a single native express ad banner. The
 * header is filled twice: first from SharedPreferences in onStart, then from the server in
 * getUserInfo once MePresenter answers. Pull-to-refresh repeats that request, and onHiddenChanged
 * reloads the asset counts from preferences each time the tab is shown again. onClick sends each
 * tapped entry to its screen, and most entries first pass the StringUtils.isAuth check. The
 * current ad view is kept in a field so it can be destroyed when a new ad arrives and when the
 * fragment is destroyed.
 */
package com.lanvetia.jupaoapp.ui.main.tab;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.ProxyAdapter;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.BaseFragment;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.ui.main.presenter.MePresenter;
import com.lanvetia.jupaoapp.ui.main.view.MeView;
import com.lanvetia.jupaoapp.ui.mall.address.AddressListActivity;
import com.lanvetia.jupaoapp.ui.mall.lottery.DailyLotteryActivity;
import com.lanvetia.jupaoapp.ui.mall.lottery.MyLotteryActivity;
import com.lanvetia.jupaoapp.ui.mall.order.OrderListActivity;
import com.lanvetia.jupaoapp.ui.merchant.MerchantHomeActvitiy;
import com.lanvetia.jupaoapp.ui.order.PurchaseOrderActivity;
import com.lanvetia.jupaoapp.ui.pickmoney.PickMoneyActivity;
import com.lanvetia.jupaoapp.ui.set.AccountSetActivity;
import com.lanvetia.jupaoapp.ui.set.FeedbackListActivity;
import com.lanvetia.jupaoapp.ui.set.InviterActivity;
import com.lanvetia.jupaoapp.ui.set.MembershipActivity;
import com.lanvetia.jupaoapp.ui.set.MembershipRankActivity;
import com.lanvetia.jupaoapp.ui.set.MyInviterActivity;
import com.lanvetia.jupaoapp.ui.set.PersonalActivity;
import com.lanvetia.jupaoapp.ui.set.SharePosterActivity;
import com.lanvetia.jupaoapp.ui.we.AboutMeActivity;
import com.lanvetia.jupaoapp.ui.we.AuthenticationActivity;
import com.lanvetia.jupaoapp.ui.we.CommonQuestionActivity;
import com.lanvetia.jupaoapp.ui.we.MissionCenterActivity;
import com.lanvetia.jupaoapp.ui.we.MyAssetsActivity;
import com.lanvetia.jupaoapp.ui.we.MyTeamActivity;
import com.lanvetia.jupaoapp.ui.we.PublicWelfarePoolActivity;
import com.lanvetia.jupaoapp.ui.we.SignActivity;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements MeView.View
        , SwipeRefreshLayout.OnRefreshListener
        , NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.image_top)
    CircleImageView imageTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_yaoqing)
    TextView tvYaoqing;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_proxy)
    RecyclerView rvProxy;
    /**
     * Outer ad frame; the "not interested" button hides this whole frame, and onADLoaded makes it
     * visible again.
     */
    @BindView(R.id.fl_ads_banner)
    ViewGroup flAdsBanner;
    /**
     * Inner container that holds the one ad view currently shown.
     */
    @BindView(R.id.cv_ads_banner)
    ViewGroup cvAdsBanner;
    @BindView(R.id.tv_no_interest)
    TextView tvNoInterest;

    /**
     * Created in initView and used for both the first load and every pull-to-refresh.
     */
    private MePresenter presenter;
    /**
     * Used for the camera permission request that comes before the identity verification screen.
     */
    private RxPermissions rxPermissions;
    /**
     * Last server profile, handed to the account settings screen; it stays null until the first
     * successful getUserInfo.
     */
    private UserInfoBean userInfoBean;
    private ProxyAdapter proxyAdapter;
    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view now in the banner, kept so that a reload or onDestroy can destroy it.
     */
    private NativeExpressADView nativeExpressADView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        // Green spinner colour for the pull-to-refresh indicator.
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        presenter = new MePresenter(this);
        // Starts the server profile request; the answer comes back through getUserInfo or
        // onErrorData.
        presenter.getUserInfo();
        // Horizontal list of role badges such as agent, partner and merchant tier.
        rvProxy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        proxyAdapter = new ProxyAdapter();
        rvProxy.setAdapter(proxyAdapter);
        loadADBanner();
        // Hides the whole ad frame, which also hides the button itself.
        tvNoInterest.setOnClickListener(view -> flAdsBanner.setVisibility(View.GONE));
        // Tapping a badge turns its label back into a tier index from 0 to 4; the agent and
        // partner labels match no case and do nothing.
        proxyAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            String s = proxyAdapter.getData().get(i);
            int type = -1;
            // For example "三级商客" sets type 2, which falls into the shared branch and opens the
            // merchant home with no extras.
            switch (s) {
                case "一级商客":
                    type = 0;
                    break;
                case "二级商客":
                    type = 1;
                    break;
                case "三级商客":
                    type = 2;
                    break;
                case "四级商客":
                    type = 3;
                    break;
                case "五级商客":
                    type = 4;
                    break;
            }
            // All five tiers open the same merchant home screen, so the index chooses nothing
            // beyond "is a merchant badge".
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    startActivity(MerchantHomeActvitiy.class, null);
                    break;
            }
        });
    }

    /**
     * Returning true opts this fragment into status bar styling, and initImmersionBar supplies the
     * settings.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // fitsSystemWindows keeps the layout from drawing under the status bar, which is painted
        // in the header green.
        ImmersionBar.with(this).
                fitsSystemWindows(true).
                statusBarColor("#21CC78")
                .init();
    }

    /**
     * One handler serves every listed view id, and the switch below sends each id to its screen.
     */
    @OnClick({R.id.tv_exp, R.id.ll_pool, R.id.ll_lottery, R.id.ll_money_profit, R.id.ll_share, R.id.ll_order,
            R.id.tv_yaoqing, R.id.ll_team, R.id.ll_mission, R.id.tv_level, R.id.ll_feedback, R.id.ll_question,
            R.id.ll_about, R.id.fl_member, R.id.image_top, R.id.ll_dfk, R.id.ll_dsh, R.id.ll_ywc, R.id.ll_selling_order,
            R.id.ll_purchase_order, R.id.image_set, R.id.ll_authentication, R.id.ll_address, R.id.ll_diamond
            , R.id.tv_diamond, R.id.tv_power, R.id.tv_name, R.id.ll_service_1, R.id.ll_service_2, R.id.ll_service_3,
            R.id.ll_service_4, R.id.ll_online_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_name:
                // Opens login only for a guest with an empty uid; for a user who is already signed
                // in, tapping the name does nothing.
                if (TextUtils.isEmpty(AppApplication.getInstance().getUid())) {
                    IntentUtils.startLoginActivity(getActivity());
                }
                break;
            case R.id.fl_member:
                startActivity(MembershipActivity.class, null);
                break;
            case R.id.ll_team:
                // Goes on only when StringUtils.isAuth returns true for the host activity; the
                // same gate is used by most entries below.
                if (StringUtils.isAuth(getActivity()))
                    startActivity(MyTeamActivity.class, null);
                break;
            // The diamond row and the diamond count both open the asset screen with type 1; power
            // uses 2 and money profit uses 0.
            case R.id.ll_diamond:
            case R.id.tv_diamond:
                if (StringUtils.isAuth(getActivity())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 1);
                    startActivity(MyAssetsActivity.class, bundle2);
                }
                break;
            case R.id.tv_power:
                if (StringUtils.isAuth(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    startActivity(MyAssetsActivity.class, bundle);
                }
                break;
            case R.id.ll_money_profit:
                if (StringUtils.isAuth(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    startActivity(MyAssetsActivity.class, bundle);
                }
                break;
            case R.id.ll_share:
                startActivity(SharePosterActivity.class, null);
                break;
            case R.id.ll_pool:
                startActivity(PublicWelfarePoolActivity.class, null);
                break;
            case R.id.ll_mission:
                if (StringUtils.isAuth(getActivity()))
                    startActivity(MissionCenterActivity.class, null);
                break;
            case R.id.ll_lottery:
                startActivity(MyLotteryActivity.class, null);
                break;
            case R.id.image_top:
                startActivity(PersonalActivity.class, null);
                break;
            case R.id.ll_service_1:
                IntentUtils.startWebViewActivity(mContext, "充值中心", "https://s.phone580.com/center/v2/YOUR_CHANNEL_ID.html");
                break;
            case R.id.ll_service_2:
                startActivity(DailyLotteryActivity.class, null);
                break;
            case R.id.ll_service_3:
                // Posts event code 100018 on the app-wide RxBus, and another subscriber handles
                // it; this fragment starts no screen here.
                RxBus.getDefault().post(new MessageEvent<>(100018));
                break;
            case R.id.ll_service_4:
                if (StringUtils.isAuth(getActivity()))
                    startActivity(PickMoneyActivity.class, null);
                break;
            // The order status shortcuts open the same order list with types 1, 3 and 4, while the
            // "all orders" entry passes no bundle.
            case R.id.ll_dfk:
                if (StringUtils.isAuth(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(OrderListActivity.class, bundle);
                }
                break;
            case R.id.ll_dsh:
                if (StringUtils.isAuth(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    startActivity(OrderListActivity.class, bundle);
                }
                break;
            case R.id.ll_ywc:
                if (StringUtils.isAuth(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);
                    startActivity(OrderListActivity.class, bundle);
                }
                break;
            case R.id.ll_order:
                if (StringUtils.isAuth(getActivity())) {
                    startActivity(OrderListActivity.class, null);
                }
                break;
            // Selling orders pass type 1 and purchase orders pass type 2 to the same purchase
            // order screen.
            case R.id.ll_selling_order:
                if (StringUtils.isAuth(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(PurchaseOrderActivity.class, bundle);
                }
                break;
            case R.id.ll_purchase_order:
                if (StringUtils.isAuth(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    startActivity(PurchaseOrderActivity.class, bundle);
                }
                break;
            case R.id.ll_authentication:
                // is_auth "1" means verification already succeeded and "2" means it is under
                // review; any other value, including the default "0", starts verification.
                if ("1".equals(SharePreUtil.getStringData(mContext, "is_auth", "0"))) {
                    ToastUtils.showShort("您已实名认证成功");
                } else if ("2".equals(SharePreUtil.getStringData(mContext, "is_auth", "0"))) {
                    BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
                    dialog.setText(R.id.tv_title, "正在审核中，请耐心等待！");
                    dialog.getView(R.id.tv_sub).setOnClickListener(view -> dialog.dismiss());
                } else {
                    // The verification screen opens only after the camera permission is granted; a
                    // denial shows a toast and nothing else.
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            startActivity(AuthenticationActivity.class, null);
                        } else {
                            ToastUtils.showShort("相关权限未开启");
                        }
                    });
                }
                break;
            case R.id.ll_address:
                if (StringUtils.isAuth(getActivity()))
                    startActivity(AddressListActivity.class, null);
                break;
            case R.id.ll_about:
                startActivity(AboutMeActivity.class, null);
                break;
            case R.id.image_set:
                Bundle bundle = new Bundle();
                // userInfoBean is null if no server profile has arrived yet, so the settings
                // screen can receive a null extra.
                bundle.putSerializable("userInfoBean", userInfoBean);
                startActivity(AccountSetActivity.class, bundle);
                break;
            case R.id.ll_feedback:
                startActivity(FeedbackListActivity.class, null);
                break;
            case R.id.ll_question:
                if (StringUtils.isAuth(getActivity())) {
                    startActivity(CommonQuestionActivity.class, null);
                }
                break;
            case R.id.tv_exp:
                startActivity(SignActivity.class, null);
                break;
            case R.id.tv_level:
                // Only an exact "0" sends the user to verification; "1", "2" or any other stored
                // value goes on to the membership rank screen.
                if ("0".equals(SharePreUtil.getStringData(mContext, "is_auth", "0"))) {
                    ToastUtils.showShort("请您先完成实名认证");
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            startActivity(AuthenticationActivity.class, null);
                        } else {
                            ToastUtils.showShort("相关权限未开启");
                        }
                    });
                    // Returns rather than breaks so the rank screen below is skipped while
                    // verification is pending.
                    return;
                }
                startActivity(MembershipRankActivity.class, null);
                break;
            case R.id.tv_yaoqing:
                // With no stored inviter name the user is sent to enter an inviter; otherwise the
                // stored inviter is shown.
                String name = SharePreUtil.getStringData(mContext, "inviter_name", "");
                if (TextUtils.isEmpty(name)) {
                    startActivity(InviterActivity.class, null);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("name", name);
                    bundle2.putString("mobile", SharePreUtil.getStringData(mContext, "inviter_mobile", ""));
                    // -1 marks a missing code and becomes an empty string; a stored 52, for
                    // example, is passed as "52".
                    int userCode = SharePreUtil.getIntData(mContext, "inviter_code", -1);
                    String inviteCode = "";
                    if (userCode != -1) {
                        inviteCode = userCode + "";
                    }
                    bundle2.putString("inviteCode", inviteCode);
                    startActivity(MyInviterActivity.class, bundle2);
                }

                break;
            case R.id.ll_online_service:
                // The support chat page gets the stored user_id added as its userid query value,
                // or an empty value if none is stored.
                IntentUtils.startWebViewActivity(
                        mContext,
                        "在线客服",
                        "https://chatlink123.meiqia.cn/widget/standalone.html?eid=YOUR_MEIQIA_EID&userid=" + SharePreUtil.getStringData(mContext, "user_id", ""));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cached values with defaults ("游客", "0") let the header show something before the server
        // answers.
        tvName.setText(SharePreUtil.getStringData(mContext, "username", "游客"));
        tvCode.setText("邀请码：" + SharePreUtil.getStringData(mContext, "user_id", "0"));
        String grade = SharePreUtil.getStringData(mContext, "grade", "1");
        // Grades 1 to 8 map to display names; any other value, the default "1" included, shows the
        // beginner label.
        String gradeStr = "新手";
        if ("1".equals(grade)) {
            gradeStr = "新手";
        } else if ("2".equals(grade)) {
            gradeStr = "VIP";
        } else if ("3".equals(grade)) {
            gradeStr = "一级";
        } else if ("4".equals(grade)) {
            gradeStr = "二级";
        } else if ("5".equals(grade)) {
            gradeStr = "三级";
        } else if ("6".equals(grade)) {
            gradeStr = "四级";
        } else if ("7".equals(grade)) {
            gradeStr = "五级";
        } else if ("8".equals(grade)) {
            gradeStr = "合伙人";
        }
        tvGrade.setText(gradeStr);
        ImageUtil.loadHeader(imageTop, SharePreUtil.getStringData(mContext, "headimg", ""));
        // The default "0" matches no branch and so shows "LV1", the same as level "1".
        String level = SharePreUtil.getStringData(mContext, "level", "0");
        String levStr = "LV1";
        if ("1".equals(level)) {
            levStr = "LV1";
        } else if ("2".equals(level)) {
            levStr = "LV2";
        } else if ("3".equals(level)) {
            levStr = "LV3";
        } else if ("4".equals(level)) {
            levStr = "LV4";
        } else if ("5".equals(level)) {
            levStr = "LV5";
        } else if ("6".equals(level)) {
            levStr = "LV6";
        } else if ("7".equals(level)) {
            levStr = "LV7";
        } else if ("8".equals(level)) {
            levStr = "LV8";
        }
        tvLevel.setText("等级：" + levStr);
        String leader = SharePreUtil.getStringData(mContext, "inviter_name", "");
        // Here a missing code reads as 0, while onClick reads a missing code as -1; a non-zero
        // code shows the referrer name and removes the arrow icon.
        int isReferrer = SharePreUtil.getIntData(mContext, "inviter_code", 0);
        if (isReferrer != 0) {
            tvYaoqing.setText("推荐人: " + leader);
            tvYaoqing.setCompoundDrawables(null, null, null, null);
        }
        // Badges are rebuilt from scratch each time, so the adapter data always matches the
        // current preferences.
        List<String> data = new ArrayList<>();
        if ("1".equals(SharePreUtil.getStringData(mContext, "is_agent", ""))) {
            data.add("城市VIP代理");
        }
        if ("1".equals(SharePreUtil.getStringData(mContext, "is_partner", ""))) {
            data.add("城市合伙人");
        }
        int isMerchant = -1;
        String isMerchantStr = SharePreUtil.getStringData(mContext, "trade_level", "");
        // trade_level "1" to "5" becomes index 0 to 4, and the second switch turns that into a
        // label; "3" gives index 2 and the label "三级商客". Any other value adds no merchant badge.
        switch (isMerchantStr) {
            case "1":
                isMerchant = 0;
                break;
            case "2":
                isMerchant = 1;
                break;
            case "3":
                isMerchant = 2;
                break;
            case "4":
                isMerchant = 3;
                break;
            case "5":
                isMerchant = 4;
                break;
        }
        switch (isMerchant) {
            case 0:
                data.add("一级商客");
                break;
            case 1:
                data.add("二级商客");
                break;
            case 2:
                data.add("三级商客");
                break;
            case 3:
                data.add("四级商客");
                break;
            case 4:
                data.add("五级商客");
                break;
        }
        proxyAdapter.setNewData(data);
    }

    @Override
    public void onErrorData(String msg) {
        // The null check lets the error callback run even when the bound layout is no longer
        // present.
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        ToastUtils.showShort(msg);
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        this.userInfoBean = userInfoBean;
        tvName.setText(userInfoBean.getNickname());
        tvCode.setText("邀请码：" + userInfoBean.getUser_id());
        String grade = userInfoBean.getGrade();
        String gradeStr = "新手";
        if ("1".equals(grade)) {
            gradeStr = "新手";
        } else if ("2".equals(grade)) {
            gradeStr = "VIP";
        } else if ("3".equals(grade)) {
            gradeStr = "一级";
        } else if ("4".equals(grade)) {
            gradeStr = "二级";
        } else if ("5".equals(grade)) {
            gradeStr = "三级";
        } else if ("6".equals(grade)) {
            gradeStr = "四级";
        } else if ("7".equals(grade)) {
            gradeStr = "五级";
        } else if ("8".equals(grade)) {
            gradeStr = "合伙人";
        }
        tvGrade.setText(gradeStr);
        ImageUtil.loadHeader(imageTop, userInfoBean.getHead_pic());
        tvDiamond.setText(userInfoBean.getDiamond());
        tvExp.setText("经验值：" + userInfoBean.getExp());
        // Shows base and extra power joined by "+": power 10 and sub_power 3 appear as "动力值：10+3".
        tvPower.setText("动力值：" + userInfoBean.getPower() + "+" + userInfoBean.getSub_power());
        String level = userInfoBean.getLevel();
        String levStr = "LV1";
        if ("1".equals(level)) {
            levStr = "LV1";
        } else if ("2".equals(level)) {
            levStr = "LV2";
        } else if ("3".equals(level)) {
            levStr = "LV3";
        } else if ("4".equals(level)) {
            levStr = "LV4";
        } else if ("5".equals(level)) {
            levStr = "LV5";
        } else if ("6".equals(level)) {
            levStr = "LV6";
        } else if ("7".equals(level)) {
            levStr = "LV7";
        } else if ("8".equals(level)) {
            levStr = "LV8";
        }
        tvLevel.setText("等级：" + levStr);
        // A leader with a non-zero user_id is shown by name. With no leader, or a leader whose id
        // is 0, the invite entry is visible only when is_referrer is 1.
        UserInfoBean.Leader leader = userInfoBean.getLeader();
        if (leader != null) {
            if (leader.getUser_id() != 0) {
                tvYaoqing.setText("推荐人: " + leader.getNickname());
                // This branch sets no visibility, so the entry keeps whatever visibility it had
                // before.
                tvYaoqing.setCompoundDrawables(null, null, null, null);
            } else {
                if (userInfoBean.getIs_referrer() == 1) {
                    tvYaoqing.setVisibility(View.VISIBLE);
                } else {
                    tvYaoqing.setVisibility(View.GONE);
                }
            }
        } else {
            if (userInfoBean.getIs_referrer() == 1) {
                tvYaoqing.setVisibility(View.VISIBLE);
            } else {
                tvYaoqing.setVisibility(View.GONE);
            }
        }
        // Same badge rules as onStart, but taken from the server bean instead of preferences.
        List<String> data = new ArrayList<>();
        if ("1".equals(userInfoBean.is_agent)) {
            data.add("城市VIP代理");
        }
        if ("1".equals(userInfoBean.getIs_partner())) {
            data.add("城市合伙人");
        }
        int isMerchant = -1;
        String isMerchantStr = userInfoBean.trade_level;
        switch (isMerchantStr) {
            case "1":
                isMerchant = 0;
                break;
            case "2":
                isMerchant = 1;
                break;
            case "3":
                isMerchant = 2;
                break;
            case "4":
                isMerchant = 3;
                break;
            case "5":
                isMerchant = 4;
                break;
        }
        switch (isMerchant) {
            case 0:
                data.add("一级商客");
                break;
            case 1:
                data.add("二级商客");
                break;
            case 2:
                data.add("三级商客");
                break;
            case 3:
                data.add("四级商客");
                break;
            case 4:
                data.add("五级商客");
                break;
        }
        proxyAdapter.setNewData(data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tvDiamond.setText(SharePreUtil.getStringData(mContext, "diamond", "0"));
            tvExp.setText("经验值：" + SharePreUtil.getStringData(mContext, "exp", "0"));
            tvPower.setText("动力值：" + SharePreUtil.getStringData(mContext,
                    "power", "0") + "+" + SharePreUtil.getStringData(mContext, "sub_power", "0"));
        }
    }

    @Override
    public void onRefresh() {
        presenter.getUserInfo();
    }

    @Override
    public void onNoAD(AdError error) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (flAdsBanner.getVisibility() != View.VISIBLE) {
            flAdsBanner.setVisibility(View.VISIBLE);
        }
        if (cvAdsBanner.getChildCount() > 0) {
            cvAdsBanner.removeAllViews();
        }
        // loadADBanner asks for one ad, so only the first entry of the list is used.
        nativeExpressADView = list.get(0);
        cvAdsBanner.addView(nativeExpressADView);
        nativeExpressADView.render();
        // The "not interested" button appears only once an ad is in place.
        tvNoInterest.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    private void loadADBanner() {
        // Full-width ad whose height follows its rendered content; this fragment is the listener,
        // so results come back through onADLoaded and the other callbacks.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(getContext(), adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this);
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if (cvAdsBanner != null && cvAdsBanner.getChildCount() > 0) {
            cvAdsBanner.removeAllViews();
            cvAdsBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
}
