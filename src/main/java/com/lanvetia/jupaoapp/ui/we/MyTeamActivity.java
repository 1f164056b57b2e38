/*
 * Shows a team summary: the presenter's powerTeam result fills the header counters, and a
 * single-tab pager hosts one MyTeamFragment. The pager is attached only once, by whichever of the
 * first success or error callback arrives first, guarded by isTag, and that attach also selects
 * the default sort. Sort state lives in orderBy, where column n uses code 2(n-1) for one direction
 * and 2(n-1)+1 for the other. Every sort change is broadcast over RxBus with code 100017.
 * Pull-to-refresh reloads the summary and broadcasts code 1006 with the current tab.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.PowerTeamBean;
import com.lanvetia.jupaoapp.entity.TeamBean;
import com.lanvetia.jupaoapp.ui.set.SharePosterActivity;
import com.lanvetia.jupaoapp.ui.we.fragment.MyTeamFragment;
import com.lanvetia.jupaoapp.ui.we.presenter.MyTeamPresenter;
import com.lanvetia.jupaoapp.ui.we.view.MyTeamView;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener,MyTeamView.View{
    @BindView(R.id.img_default_image)
    ImageView imgDefaultImage;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_real_num)
    TextView tvRealNum;
    @BindView(R.id.tv_all_power)
    TextView tvAllPower;
    @BindView(R.id.tv_big_power)
    TextView tvBigPower;
    @BindView(R.id.tv_small_power)
    TextView tvSmallPower;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_push_and_real)
    TextView tvPushAndReal;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * One empty title gives the sliding tab layout a single tab, matching the one fragment added
     * in initViewPager. Titles and fragments are passed together and kept at the same count.
     */
    private String[] listTitle = {""};
    /**
     * Filled in initViewPager and handed to the tab layout when the pager is first attached.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    private MyTeamPresenter presenter;

    /**
     * Stays true until the first powerTeam or onErrorData call attaches the pager. Later refresh
     * results or errors then only update the header or show a toast.
     */
    private boolean isTag = true;
    private TextView mTvValidPush;
    private TextView mTvMerchant;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initView() {

        // These headers are looked up by id rather than bound. They must be set before any call to
        // getDataByType, which reads all ten of them.
        mTvDesc1 = (TextView) findViewById(R.id.tv_desc_1);
        mIvDesc1 = (ImageView) findViewById(R.id.iv_desc_1);
        mTvDesc2 = (TextView) findViewById(R.id.tv_desc_2);
        mIvDesc2 = (ImageView) findViewById(R.id.iv_desc_2);
        mTvDesc3 = (TextView) findViewById(R.id.tv_desc_3);
        mIvDesc3 = (ImageView) findViewById(R.id.iv_desc_3);
        mTvDesc4 = (TextView) findViewById(R.id.tv_desc_4);
        mIvDesc4 = (ImageView) findViewById(R.id.iv_desc_4);
        mTvDesc5 = (TextView) findViewById(R.id.tv_desc_5);
        mIvDesc5 = (ImageView) findViewById(R.id.iv_desc_5);
        mTvValidPush = (TextView) findViewById(R.id.tv_valid_push);
        mTvMerchant = (TextView) findViewById(R.id.tv_merchant);



        txtDefaultTitle.setText("我的团队");
        // Created before initViewPager, which sends the first request through it.
        presenter = new MyTeamPresenter(this);
        initViewPager();
    }

    private void initViewPager() {

        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        swipeLayout.setOnRefreshListener(this);
        // Lets onOffsetChanged toggle pull-to-refresh as the app bar collapses and expands.
        barLayout.addOnOffsetChangedListener(this);

        // orderBy is still 0 here, so the fragment starts with the same code that getDataByType(0)
        // later selects and broadcasts.
        fragments.add(MyTeamFragment.getInstance(orderBy));

        // The dialog is closed at the start of powerTeam or in onErrorData.
        showProgressDialog();

        presenter.powerTeam();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh only while the app bar is fully expanded
        if (verticalOffset >= 0) {
            swipeLayout.setEnabled(true);
        } else {
            swipeLayout.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when data returns. No progress dialog is
        // shown for a refresh, so only the callbacks update the header.
        swipeLayout.setRefreshing(false);
        presenter.powerTeam();
        // The second argument is the tab layout's current tab index, taken at the moment of the
        // refresh.
        RxBus.getDefault().post(new MessageEvent(1006,tabLayout.getCurrentTab()));
    }

    /**
     * Five sort headers, each a text and an arrow image; index n matches the clickable ll_desc_n.
     */
    private TextView mTvDesc1;
    private TextView mTvDesc2;
    private TextView mTvDesc3;
    private TextView mTvDesc4;
    private TextView mTvDesc5;
    private ImageView mIvDesc1;
    private ImageView mIvDesc2;
    private ImageView mIvDesc3;
    private ImageView mIvDesc4;
    private ImageView mIvDesc5;

    /**
     * Holds the current sort code, 0 to 9: even for a column's first direction, odd for its
     * second.
     */
    private int orderBy = 0;

    @OnClick({R.id.img_default_return, R.id.image_wh, R.id.img_default_image, R.id.tv_zm,
            R.id.ll_desc_1, R.id.ll_desc_2, R.id.ll_desc_3, R.id.ll_desc_4, R.id.ll_desc_5
    })
    public void onClick(View view) {
        // Clicking the same column again toggles between its even and odd sort order
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.image_wh:
                IntentUtils.startSinglePageActivity(mContext, "4", "团队规则");
                break;
            case R.id.ll_desc_1:
            // From any other column the click starts at the even code. For example, with orderBy
            // 4, tapping column 1 gives 0, and tapping it again gives 1.
            if(orderBy == 0){
                getDataByType(1);
            }else{
                getDataByType(0);
            }

            break;
            case R.id.ll_desc_2:
            if (orderBy == 2){
                getDataByType(3);
            }else {
                getDataByType(2);
            }
            break;
            case R.id.ll_desc_3:
            if (orderBy == 4){
                getDataByType(5);
            }else {
                getDataByType(4);
            }
            break;
            case R.id.ll_desc_4:
            if (orderBy == 6){
                getDataByType(7);
            }else {
                getDataByType(6);
            }
            break;
            case R.id.ll_desc_5:
            if (orderBy == 8) {
                getDataByType(9);
            }else {
                getDataByType(8);
            }
            break;
            case R.id.tv_zm:
                startActivity(SharePosterActivity.class,null);
                break;

        }

    }

    private void getDataByType(int type) {

        // Stored before broadcasting so that the event and the next click's toggle both see the
        // new code.
        orderBy = type;

        // Posted for every type, even one outside 0 to 9, where the switch below leaves the header
        // unchanged.
        RxBus.getDefault().post(new MessageEvent(100017,orderBy));

        // Each case selects the text of column type/2+1 and clears the other four. That column's
        // arrow becomes triangle_top for an even type and triangle_bottom for an odd one; every
        // other arrow is reset to the plain triangle. For example, type 7 selects column 4 with
        // triangle_bottom.
        switch (type) {
            case 0:
                mTvDesc1.setSelected(true);
                mTvDesc2.setSelected(false);
                mTvDesc3.setSelected(false);
                mTvDesc4.setSelected(false);
                mTvDesc5.setSelected(false);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle_top);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle);
                break;

            case 1:
                mTvDesc1.setSelected(true);
                mTvDesc2.setSelected(false);
                mTvDesc3.setSelected(false);
                mTvDesc4.setSelected(false);
                mTvDesc5.setSelected(false);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle_bottom);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle);
                break;

            case 2:
                mTvDesc1.setSelected(false);
                mTvDesc2.setSelected(true);
                mTvDesc3.setSelected(false);
                mTvDesc4.setSelected(false);
                mTvDesc5.setSelected(false);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle_top);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle);
                break;

            case 3:
                mTvDesc1.setSelected(false);
                mTvDesc2.setSelected(true);
                mTvDesc3.setSelected(false);
                mTvDesc4.setSelected(false);
                mTvDesc5.setSelected(false);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle_bottom);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle);
                break;

            case 4:
                mTvDesc1.setSelected(false);
                mTvDesc2.setSelected(false);
                mTvDesc3.setSelected(true);
                mTvDesc4.setSelected(false);
                mTvDesc5.setSelected(false);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle_top);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle);
                break;

            case 5:
                mTvDesc1.setSelected(false);
                mTvDesc2.setSelected(false);
                mTvDesc3.setSelected(true);
                mTvDesc4.setSelected(false);
                mTvDesc5.setSelected(false);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle_bottom);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle);
                break;


            case 6:
                mTvDesc1.setSelected(false);
                mTvDesc2.setSelected(false);
                mTvDesc3.setSelected(false);
                mTvDesc4.setSelected(true);
                mTvDesc5.setSelected(false);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle_top);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle);
                break;


            case 7:
                mTvDesc1.setSelected(false);
                mTvDesc2.setSelected(false);
                mTvDesc3.setSelected(false);
                mTvDesc4.setSelected(true);
                mTvDesc5.setSelected(false);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle_bottom);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle);
                break;


            case 8:
                mTvDesc1.setSelected(false);
                mTvDesc2.setSelected(false);
                mTvDesc3.setSelected(false);
                mTvDesc4.setSelected(false);
                mTvDesc5.setSelected(true);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle_top);
                break;


            case 9:
                mTvDesc1.setSelected(false);
                mTvDesc2.setSelected(false);
                mTvDesc3.setSelected(false);
                mTvDesc4.setSelected(false);
                mTvDesc5.setSelected(true);

                mIvDesc1.setBackgroundResource(R.mipmap.triangle);
                mIvDesc2.setBackgroundResource(R.mipmap.triangle);
                mIvDesc3.setBackgroundResource(R.mipmap.triangle);
                mIvDesc4.setBackgroundResource(R.mipmap.triangle);
                mIvDesc5.setBackgroundResource(R.mipmap.triangle_bottom);
                break;


        }
    }


    @Override
    public void onErrorData(String msg) {
        // Closed first so that a failed load does not leave the dialog on screen.
        dissmissProgressDialog();
        // An error on the first request still attaches the pager and selects the default sort, so
        // the list area is set up either way. Later errors only show the toast.
        if (isTag){
            isTag = false;
            tabLayout.setViewPager(viewPager, listTitle, this, fragments);
            getDataByType(0);
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void powerTeam(PowerTeamBean bean) {
        // Any exception, such as a null bean, is printed. The remaining steps are then skipped,
        // including the first-time pager attach.
        try {
            dissmissProgressDialog();
            tvNum.setText(bean.getTotal_number());
            tvRealNum.setText(bean.getTotal_auth_number());
            tvAllPower.setText(bean.getTotal());
            tvBigPower.setText(bean.getBig());
            tvSmallPower.setText(bean.getSmall());
            tvVip.setText(bean.getVip_number());
            // Shows the underling count and the auth count as "underling/auth".
            tvPushAndReal.setText(bean.getUnderling_number()+"/"+bean.getAuth_number());
            // These two values are read as fields of the bean rather than through getters.
            mTvValidPush.setText(bean.valid_number);

            mTvMerchant.setText(bean.trade_level_num);

            if (isTag){
                isTag = false;
                // The pager is attached once the first data or error arrives. getDataByType(0) then
                // selects column 1 with its even code and broadcasts it.
                tabLayout.setViewPager(viewPager, listTitle, this, fragments);
                getDataByType(0);
            }




        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void referralsTeam(List<TeamBean> teamBeans) {

    }

}
