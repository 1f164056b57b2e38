/*
 * Hosts three LotteryListFragment pages for the user's own lottery entries behind a sliding tab
 * strip. initView relies on the @BindView fields already being filled. It sets the title and then
 * lets initViewPager create the fragments and bind the tab strip, pager and fragment list
 * together. The fragment list is kept in a field that the tab layout receives.
 */
package com.lanvetia.jupaoapp.ui.mall.lottery;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.ui.mall.lottery.fragment.LotteryListFragment;

import java.util.ArrayList;

public class MyLotteryActivity extends BaseActivity {


    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tran_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Titles are paired with fragments by position, so this order must match the order in
     * initViewPager.
     */
    private String[] listTitle = {"已参与", "已开奖", "已中奖"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_lottery;
    }

    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        txtDefaultTitle.setText("我的抽奖");
        initViewPager();
    }

    private void initViewPager() {
        // Types 1, 3 and 2 are added in this order to line up with the three titles. Reordering
        // either list without the other puts the wrong content under a tab.
        fragments.add(LotteryListFragment.getInstance(1));
        fragments.add(LotteryListFragment.getInstance(3));
        fragments.add(LotteryListFragment.getInstance(2));
        tabLayout.setViewPager(viewPager, listTitle, MyLotteryActivity.this, fragments);
    }

    /**
     * Bound to the return arrow through MyLotteryActivity_ViewBinding; it closes the screen.
     */
    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }
}
