/*
 * Shows the member-level screen. It lists a fixed nine-row table from LV0 to LV8 with each level's
 * requirement and fee, then shows the user's current level, next level and experience read from
 * SharePreUtil. The stored "level" string picks both labels and the experience threshold for the
 * next level. The stored "exp" value is combined with that threshold for the remaining-points
 * line. The info icon opens a single-page explanation, and the return button closes the screen.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.RankMembershipAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.MemberBean;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.widget.ListViewHeight;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员等级
 */
public class MembershipRankActivity extends BaseActivity {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.list_view)
    ListViewHeight listView;
    @BindView(R.id.tv_next_grade)
    TextView tvNextGrade;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.tv_next_exp)
    TextView tvNextExp;
    @BindView(R.id.next_dot)
    View nextDot;

    /**
     * titleArray, titleContent and btnArray are parallel nine-entry arrays where index i describes
     * LVi. The loop in initList reads indices 0 to 8.
     */
    private String[] titleArray = {
            "会员等级LV0", "会员等级LV1", "会员等级LV2", "会员等级LV3","会员等级LV4", "会员等级LV5",
            "会员等级LV6", "会员等级LV7", "会员等级LV8"};

    private String[] titleContent = {
            "注册未实名认证通过的用户", "注册并实名认证通过的用户", "经验值>=100", "经验值>=200","经验值>=2000",
            "经验值>=5000  奖励一级任务", "经验值>=10000  奖励一级任务", "经验值>=20000  奖励二级任务", "经验值>=50000  奖励二级任务"};
    private String[] btnArray = {
            "无法置换","置换手续费40%","置换手续费35%","置换手续费30%","置换手续费28%",
            "置换手续费25%","置换手续费24%","置换手续费23%","置换手续费22%"};

    private RankMembershipAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_rank;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("会员等级");

        initList();
    }

    private void initList() {
        List<MemberBean> dataList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            MemberBean bean = new MemberBean();
            bean.setTitle(titleArray[i]);
            bean.setContent(titleContent[i]);
            bean.setBtnDes(btnArray[i]);
            dataList.add(bean);
        }

        adapter = new RankMembershipAdapter(mContext, dataList, R.layout.item_rank_membership_list);
        listView.setAdapter(adapter);

        //LV8:8 ;  LV7:7 ; LV6:6;LV5:5;   LV4:4;  LV3:3;LV2:2;LV1:1    LV0:不填
        String role = SharePreUtil.getStringData(mContext , "level" , "1");
        // level defaults to "1" when unset. "1" to "8" show LV1 to LV8, and any other value,
        // including an empty one, shows LV0.
        tvGrade.setText("当前会员等级："
                + ("1".equals(role) ? "LV1" :
                ("2".equals(role) ? "LV2" :
                        ("3".equals(role) ? "LV3" :
                                ("4".equals(role) ? "LV4" :
                                        ("5".equals(role) ? "LV5" :
                                                ("6".equals(role) ? "LV6" :
                                                        ("7".equals(role) ? "LV7" :
                                                                ("8".equals(role) ? "LV8" :"LV0"))))))))
        );
        // Names the level one above the current one. "8" shows empty text, and any unrecognised
        // value shows LV1会员, consistent with the LV0 label above.
        tvNextGrade.setText(
                "1".equals(role) ? "LV2会员" :
                        ("2".equals(role) ? "LV3会员" :
                                ("3".equals(role) ? "LV4会员" :
                                        ("4".equals(role) ? "LV5会员" :
                                                ("5".equals(role) ? "LV6会员" :
                                                        ("6".equals(role) ? "LV7会员" :
                                                                ("7".equals(role) ? "LV8会员" :
                                                                        ("8".equals(role) ? "" :"LV1会员")))))))
        );

        // INVISIBLE rather than GONE keeps the dot's space, so the layout does not shift at the
        // top level.
        nextDot.setVisibility("8".equals(role) ? View.INVISIBLE : View.VISIBLE);

        // exp defaults to "1" when unset.
        String exp = SharePreUtil.getStringData(mContext , "exp" , "1");
        tvExp.setText("当前经验值：" + exp);

        // Picks the threshold of the next level for the current role. For example, role "3" gives
        // "2000", the LV4 bound in titleContent. Role "8" or an unrecognised role keeps "0".
        String expStr = "0";
        if ("1".equals(role)) {//LV2、LV3、LV4、LV5、LV6、LV7、LV8 100、200、2000、5000、10000、20000、50000
            expStr = "100";
        } else if ("2".equals(role)) {
            expStr = "200";
        } else if ("3".equals(role)) {
            expStr = "2000";
        } else if ("4".equals(role)) {
            expStr = "5000";
        } else if ("5".equals(role)) {
            expStr = "10000";
        } else if ("6".equals(role)) {
            expStr = "20000";
        } else if ("7".equals(role)) {
            expStr = "50000";
        }

        // StringUtils.sub turns the threshold and exp strings into a double. A negative result
        // hides the hint for good, because it is never shown again. Otherwise the value is floored
        // to a whole number, so 99.5 would read 99.
        double num = StringUtils.sub(expStr , exp);
        if (num < 0) {
            tvNextExp.setVisibility(View.GONE);
        } else {
            tvNextExp.setText("距离下一等级还需要"
                    + (int) Math.floor(num) + "经验值");
        }
    }

    @OnClick({R.id.img_default_return, R.id.image_pw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.image_pw:
                // Opens the shared single-page screen with the arguments "6" and the title 说明.
                IntentUtils.startSinglePageActivity(mContext , "6" , "说明");
                break;

        }
    }

}
