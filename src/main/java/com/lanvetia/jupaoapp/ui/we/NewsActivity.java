/*
 * A two-tab message screen. initView sets the header title and fills the fragments list with a
 * NewsFragment and an OtherNewsFragment. It then hands the list to the sliding tab strip together
 * with the ViewPager and the labels. The return icon finishes the activity.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.ui.we.fragment.NewsFragment;
import com.lanvetia.jupaoapp.ui.we.fragment.OtherNewsFragment;

import java.util.ArrayList;

public class NewsActivity extends BaseActivity {
     @BindView(R.id.tran_tab)
     SlidingTabLayout tranTab;
     @BindView(R.id.viewPager)
     ViewPager viewPager;
     @BindView(R.id.txt_default_title)
     TextView txtDefaultTitle;
     /**
      * Tab labels are paired with fragments by index, so listTitle and fragments must keep the
      * same length and order.
      */
     private String[] listTitle =new String[] {"系统消息","其他消息" };
     public ArrayList<Fragment> fragments = new ArrayList<>();
     @Override
     protected int getLayoutId() {
          return R.layout.activity_news;
     }

     @Override
     protected void initView() {
          txtDefaultTitle.setText("消息");
          initViewPager();
     }

     private void initViewPager() {
          // The list is appended to and never cleared, so initViewPager is expected to run once
          // per view setup.
          fragments.add(NewsFragment.getInstance("0"));
          fragments.add(OtherNewsFragment.getInstance("1"));
          // The pager, labels and fragments are handed over in one call, so the fragments must
          // already be in the list before this line.
          tranTab.setViewPager(viewPager, listTitle, NewsActivity.this, fragments);
     }


     @OnClick(R.id.img_default_return)
     public void onClick() {
          finish();
     }
}
