/*
 * Shows the feedback list as two tabs switched by a SegmentTabLayout, each tab backed by a
 * FeedBackFragment placed into frame_layout. The header's image button opens FeedbackActivity and
 * the return button closes the screen. initView sets up the header and then builds the tabs, so
 * the bound views must already exist when it runs.
 */
package com.lanvetia.jupaoapp.ui.set;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.ui.set.fragment.FeedBackFragment;

import java.util.ArrayList;

public class FeedbackListActivity extends BaseActivity {
    @BindView(R.id.segment_tab_layout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.img_default_image)
    ImageView imgDefaultImage;
    /**
     * Matched by index with mFragments: title 0 goes with the fragment created for "1" and title 1
     * with the one created for "0".
     */
    private String[] mTitles = {"已处理", "未处理"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the tab selected on open; with 0 the first tab, backed by the "1" fragment, is
     * shown.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("问题反馈");
        imgDefaultImage.setVisibility(View.VISIBLE);
        imgDefaultImage.setImageResource(R.mipmap.edit_icon);

        initSegmentTab();
    }

    private void initSegmentTab() {
        // The order of these adds must stay in step with mTitles, since the tab layout pairs
        // titles and fragments by position.
        mFragments.add(FeedBackFragment.getInstance("1"));
        mFragments.add(FeedBackFragment.getInstance("0"));
        // Fragments are shown inside R.id.frame_layout, so that container must exist in the
        // layout.
        segmentTabLayout.setTabData(mTitles, this, R.id.frame_layout, mFragments);
        segmentTabLayout.setCurrentTab(type);
    }

    @OnClick({R.id.img_default_return, R.id.img_default_image})
    public void onViewClicked(View view) {
        // Any id other than these two falls through with no effect, since the switch has no
        // default case.
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.img_default_image:
                startActivity(FeedbackActivity.class, null);
                break;
        }
    }
}
