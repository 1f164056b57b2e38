/*
 * Hosts a four-tab pager of trade orders, titled as buy or sell orders by the "type" intent extra.
 * initView reads the extras, sets the title, builds the fragments and only then selects the
 * starting tab, after the pager is attached. The first three tabs are order lists for status codes
 * "0", "1" and "9" and the fourth is an appeal list, all given the same type.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.ui.order.fragment.AppealFragment;
import com.lanvetia.jupaoapp.ui.order.fragment.PurchaseOrderFragment;

import java.util.ArrayList;

public class PurchaseOrderActivity extends BaseActivity {

    @BindView(R.id.tran_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;

    /**
     * Titles match the fragments added in initViewPager by index, so both lists must change
     * together.
     */
    private String[] listTitle={"未交易","交易中","已完成","申诉"};
    public ArrayList<Fragment> fragments=new ArrayList<>();
    private int type = 2;
    private int tab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_order;
    }

    @Override
    protected void initView() {
        // Missing extras fall back to type 2, which gives the buy-order title, and tab 0, the
        // first tab.
        type = getIntent().getIntExtra("type",2);
        tab = getIntent().getIntExtra("tab",0);
        if (type ==2){
            txtDefaultTitle.setText("买入订单");
        }else {
            txtDefaultTitle.setText("出售订单");
        }
        initViewPager();
        tabLayout.setCurrentTab(tab);
    }

    private void initViewPager() {
        // The status strings passed here are the same codes that the details screen switches on.
        fragments.add(PurchaseOrderFragment.getInstance("0",type));
        fragments.add(PurchaseOrderFragment.getInstance("1",type));
        fragments.add(PurchaseOrderFragment.getInstance("9",type));
        fragments.add(AppealFragment.getInstance("",type));
        tabLayout.setViewPager(viewPager,listTitle,this,fragments);

    }

    @OnClick(R.id.img_default_return)
    public void onClick() {
        finish();
    }
}
