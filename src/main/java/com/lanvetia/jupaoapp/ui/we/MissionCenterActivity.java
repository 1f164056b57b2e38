/*
 * Hosts two MissionCenterFragment pages in a ViewPager under a sliding tab strip. One page is
 * built with type "1" and the other with type "2". The titles and fragments are filled in the same
 * order so each tab labels its own page.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.ui.we.fragment.MissionCenterFragment;

import java.util.ArrayList;

/**
 * My tasks, in two tabs: running tasks (type "1") and ended tasks (type "2"), each a
 * MissionCenterFragment.
 */
public class MissionCenterActivity extends BaseActivity {
    /**
     * Index i labels fragments[i]; both lists must keep the same length and order.
     */
    private final String[] listTitle = {"进行中", "已结束"};
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission_center;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txt_default_title)).setText("任务中心");
        findViewById(R.id.img_default_return).setOnClickListener(v -> finish());
        fragments.add(MissionCenterFragment.getInstance("1"));
        fragments.add(MissionCenterFragment.getInstance("2"));
        SlidingTabLayout tabLayout = findViewById(R.id.tran_tab);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Given the activity and the fragment list, the tab layout builds the pager adapter
        // itself, so no adapter is set here.
        tabLayout.setViewPager(viewPager, listTitle, this, fragments);
    }
}
