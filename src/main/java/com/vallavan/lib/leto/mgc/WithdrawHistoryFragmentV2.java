/*
 * Shows three history pages in a ViewPager under a tab strip and keeps the two in step.
 * onCreateView inflates the layout, attaches a HistoryPagerAdapter built on the child
 * FragmentManager, then styles the tabs and fills them from titles. The inner adapter reads the
 * outer titles list for its page count and labels, and the outer fragments map for its page
 * instances. Tab clicks move the pager through onTabSelect, and swipes move the tab through
 * onPageSelected.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.tablayout.CommonTabLayout;
import com.pelnefen.game.base.view.tablayout.entity.TabEntity;
import com.pelnefen.game.base.view.tablayout.listener.CustomTabEntity;
import com.pelnefen.game.base.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawHistoryFragmentV2 extends Fragment implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    /**
     * Sets both the adapter's page count and the tab labels, so the order of this list fixes which
     * label each page index gets.
     */
    public List<String> titles = Arrays.asList("游戏赚记录",
            "小游戏赚记录", "提现记录");
    /**
     * Caches page fragments by position, so getItem returns the same instance for a position once
     * it has been made.
     */
    public Map<Integer, Fragment> fragments = new HashMap<>();

    public CommonTabLayout tabLayout;
    public ViewPager viewPager;
    public int viewPagerId;
    public View rootView;

    public static WithdrawHistoryFragmentV2 create() {
        return new WithdrawHistoryFragmentV2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = getContext();
        rootView = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_mgc_withdraw_history_fragment_v2"), container, false);
        tabLayout = rootView.findViewById(MResource.getIdByName(context, "R.id.leto_tabs"));
        viewPagerId = MResource.getIdByName(context, "R.id.leto_viewPager");
        viewPager = rootView.findViewById(viewPagerId);
        // The adapter gets this fragment's child FragmentManager, so the pages follow the host.
        FragmentManager fragmentManager = getChildFragmentManager();
        // With three pages, a limit of two per side keeps every page built from any position; for
        // example, from page 0 both page 1 and page 2 stay alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new HistoryPagerAdapter(fragmentManager));

        tabLayout.setOnTabSelectListener(this);
        tabLayout.setTabPadding(20);
        tabLayout.setIndicatorMargin(20, 0, 20, 0);
        //设置不显示icon
        tabLayout.setIconVisible(false);
        //设置指示器颜色：FF9500
        tabLayout.setIndicatorColor(Color.parseColor("#FF9500"));
        tabLayout.setIndicatorHeight(2);
        tabLayout.setTabSpaceEqual(true);
        //选中的文字颜色
        tabLayout.setTextSelectColor(Color.parseColor("#333333"));
        //未选中文字颜色
        tabLayout.setTextUnselectColor(Color.parseColor("#999999"));
        //设置文字大小
        tabLayout.setTextsize(12);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Builds one tab for each index from 0 to 2 and takes each label from titles by the same
        // index the pager uses.
        for (int i = 0; i < 3; i++) {
            tabEntities.add(new TabEntity(titles.get(i), 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);

        return rootView;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The guard stops a loop: a tab click calls setCurrentItem, which fires this callback with
        // the same position, and since the tab already shows it nothing more is set.
        if (tabLayout.getCurrentTab() != position) {
            tabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelect(int position) {
        // The same guard works the other way: a swipe to page 1 sets tab 1, and if the tab layout
        // reports that back here, the pager is already at 1 and is not moved again.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onTabReselect(int i) {

    }

    public class HistoryPagerAdapter extends FragmentStatePagerAdapter {

        public HistoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Checks the cache first. On a miss, such as the first request for position 2, it
            // makes a new sub-history fragment and stores it under 2 for later calls.
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = WithdrawSubHistoryFragment.create();
                fragments.put(position, fragment);
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
