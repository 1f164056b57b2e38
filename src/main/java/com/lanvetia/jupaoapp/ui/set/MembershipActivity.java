/*
 * Shows the member-centre screen. initView first fills a seven-column tier strip and the user's
 * header from values stored in SharePreUtil, then builds a six-row list of upgrade tiers. The
 * stored "grade" string sets the identity text, the medal image and the tier the strip marks as
 * current. Row taps and the two "more" links start other activities, while the return button and
 * the first row close this screen.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.MemberShipRecyclerViewAdapter;
import com.lanvetia.jupaoapp.adapter.MembershipListAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.MemberBean;
import com.lanvetia.jupaoapp.ui.mall.MoreCategoryActivity;
import com.lanvetia.jupaoapp.ui.merchant.RepealRuleActvitiy;
import com.lanvetia.jupaoapp.ui.we.SignActivity;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.widget.ListViewHeight;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心
 */
public class MembershipActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.image_top)
    CircleImageView imageTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.list_view)
    ListViewHeight listView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.image_medal)
    ImageView imageMedal;
    @BindView(R.id.tv_cancellation_quota)
    TextView tvCancellationQuota;
    @BindView(R.id.tv_bonus_day)
    TextView tvBonusDay;


    /**
     * Kept as a field because its member type is set again after the grade has been read, once it
     * is already attached.
     */
    private MemberShipRecyclerViewAdapter mMemberShipRecyclerViewAdapter;

    /**
     * imageUrl, titleArray, titleContent and btnArray are parallel arrays: index i of each builds
     * row i in initList, so each needs at least six entries because that loop reads indices 0 to
     * 5.
     */
    private int[] imageUrl = {R.mipmap.p_1, R.mipmap.p_7, R.mipmap.p_2, R.mipmap.p_3, R.mipmap.p_4, R.mipmap.p_5};
    private String[] titleArray = {"VIP", "一级达人", "二级达人", "三级达人", "四级达人", "五级达人"};
    private String[] titleContent = {
            "购买手环或礼包即可升级",
            "有效直推人数10、团队总动力值300、小区动力值50",
            "有效直推人数20、团队总动力值600、团队总VIP人数20、小区动力值150",
            "有效直推人数20、团队总动力值2500、团队总VIP人数100，小区动力值500",
            "有效直推人数20、团队总动力值10000、团队总VIP人数800，小区动力值2500",
            "有效直推人数20、团队总动力值120000、团队总VIP人数2000，小区动力值30000"};
    /**
     * The first button label is chosen when the field is initialised, from the stored "is_vip"
     * flag. "1" gives 已购买, and any other value, including a missing one, gives 去购买. The other five
     * rows always read 去升级.
     */
    private String[] btnArray = {
            "1".equals(SharePreUtil.getStringData(mContext , "is_vip" , "")) ? "已购买" : "去购买" ,
            "去升级","去升级",
            "去升级","去升级","去升级"
    };

    private MembershipListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership;
    }

    @Override
    protected void initView() {


        // The header and strip are filled before the upgrade list, and the two steps share no
        // state.
        initData();
        initList();

    }

    private void initData() {

        // Seven tier labels whose order matches grade minus one, so grade "1" lands on 新手 at index
        // 0.
        final List<String> data = new ArrayList<>();
        data.add("新手");
        data.add("VIP");
        data.add("一级");
        data.add("二级");
        data.add("三级");
        data.add("四级");
        data.add("五级");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);//线性管理器类,调用
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平布局,默认是垂直布局
        // Seven spans, one per label, so all seven tiers sit in a single row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        // Starts with member type 0, which is replaced once the stored grade is known further
        // down.
        mMemberShipRecyclerViewAdapter =
                new MemberShipRecyclerViewAdapter(R.layout.item_member_recycler_view, data, 0);
        mRecyclerView.setAdapter(mMemberShipRecyclerViewAdapter);

        ImageUtil.loadHeader(imageTop , SharePreUtil.getStringData(mContext , "headimg" , ""));
        tvName.setText(SharePreUtil.getStringData(mContext , "username" , ""));
        // Defaults to "1" (新手) when no grade has been stored.
        String grade = SharePreUtil.getStringData(mContext , "grade" , "1");
        String role = grade;
        // Values "1" to "8" pass through unchanged, and anything else becomes "-1", which the next
        // switch sends to its default branch.
        switch (role) {
            case "1"://注册
                role = "1";
                break;

            case "2"://vip
                role = "2";
                break;

            case "3":// 一级
                role = "3";
                break;

            case "4":// 二级
                role = "4";
                break;

            case "5":// 三级
                role = "5";
                break;

            case "6":// 四级
                role = "6";
                break;

            case "7":// 五级
                role = "7";
                break;

            case "8":// 合伙人
                role = "8";
                break;
            default:
                role = "-1";
                break;
        }

        // Each role chooses the identity label and the medal. 合伙人 ("8") and unrecognised values
        // both reuse the v_1 medal.
        switch (role) {
            case "1":
                tvIdentity.setText("会员身份：新手");
                imageMedal.setImageResource(R.mipmap.v_1);
                break;

            case "2":
                tvIdentity.setText("会员身份：VIP");
                imageMedal.setImageResource(R.mipmap.v_2);
                break;

            case "3":
                tvIdentity.setText("会员身份：一级");
                imageMedal.setImageResource(R.mipmap.v_3);
                break;

            case "4":
                tvIdentity.setText("会员身份：二级");
                imageMedal.setImageResource(R.mipmap.v_4);
                break;

            case "5":
                tvIdentity.setText("会员身份：三级");
                imageMedal.setImageResource(R.mipmap.v_5);
                break;

            case "6":
                tvIdentity.setText("会员身份：四级");
                imageMedal.setImageResource(R.mipmap.v_6);
                break;

            case "7":
                tvIdentity.setText("会员身份：五级");
                imageMedal.setImageResource(R.mipmap.v_7);
                break;

            case "8":
                tvIdentity.setText("会员身份：合伙人");
                imageMedal.setImageResource(R.mipmap.v_1);
                break;
            default:
                tvIdentity.setText("会员身份：无");
                imageMedal.setImageResource(R.mipmap.v_1);
                break;
        }
        // grade is parsed as an integer, so the stored value must be numeric. For example, grade
        // "3" gives 2, the index of 一级 in the strip's data.
        mMemberShipRecyclerViewAdapter.setMemberType(Integer.valueOf(grade)-1);

        // With grade_money "100" and grade_repeat "300" this shows "¥100/¥300". When neither value
        // is stored it shows "¥0/¥0".
        tvCancellationQuota.setText("¥"
                +SharePreUtil.getStringData(mContext , "grade_money" , "0")
                + "/¥" + SharePreUtil.getStringData(mContext , "grade_repeat" , "0"));
        // Shows the stored day count with a 天 suffix, or "0天" when unset.
        tvBonusDay.setText(SharePreUtil.getStringData(mContext , "grade_days" , "0") + "天");

    }

    private void initList() {
        List<MemberBean> dataList = new ArrayList<>();
        // Six rows, VIP through 五级. There is no 新手 row, so row i matches titleArray[i].
        for (int i = 0; i < 6; i++) {
            MemberBean bean = new MemberBean();
            bean.setImageUrl(imageUrl[i]);
            bean.setTitle(titleArray[i]);
            bean.setContent(titleContent[i]);
            bean.setBtnDes(btnArray[i]);
            dataList.add(bean);
        }

        adapter = new MembershipListAdapter(mContext, dataList, R.layout.item_membership_list);
        listView.setAdapter(adapter);
        // Row taps come back to this activity's onItemClick.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar with member_bg and keeps light status-bar text. fitsSystemWindows
        // keeps the content out from under the bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.member_bg)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Both "more" links open the same rules screen with no extras.
     */
    @OnClick({R.id.img_default_return, R.id.tv_more_bonus_day,R.id.tv_cancellation_quota_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_more_bonus_day:
            case R.id.tv_cancellation_quota_more:
                startActivity(RepealRuleActvitiy.class , null);
                break;

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position is the list row index. Row 0 (VIP) opens MoreCategoryActivity and closes this
        // screen, while rows 1 to 5 open SignActivity and leave this screen on the back stack.
        switch (position) {
            case 0:
                startActivity(new Intent(mContext, MoreCategoryActivity.class));
                finish();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                startActivity(SignActivity.class , null);
                break;
        }
    }
}
