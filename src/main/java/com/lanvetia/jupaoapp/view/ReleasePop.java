/*
 * A bottom-anchored buy/sell popup built on the flyco BasePopup. onCreatePopupView sets the slide
 * animations and dimming and inflates layout_release_pop. setUiBeforShow then binds the views,
 * fits the input filters and wires the two tabs and the cancel button. The total line here is
 * fixed text and does not follow what is typed.
 */
package com.lanvetia.jupaoapp.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.utils.EditInputFilter;

public class ReleasePop extends BasePopup<ReleasePop> {

    private TextView tvCancel;

    private TextView tvAllAmount;
    private EditText etMoney;
    private EditText etCount;

    public ReleasePop(Context context) {
        super(context);
    }

    SegmentTabLayout segmentTabLayout;
    private String[] mTitles = {"我要买钻", "我要卖钻"};

    @Override
    public View onCreatePopupView() {
        alignCenter(true);
        gravity(Gravity.BOTTOM);
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
        offset(0, 0);
        dimEnabled(true);

        return View.inflate(mContext, R.layout.layout_release_pop, null);
    }

    @Override
    public void setUiBeforShow() {
        segmentTabLayout = findViewById(R.id.segment_tab_layout);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAllAmount = findViewById(R.id.tv_all_amount);
        etMoney = findViewById(R.id.et_money);
        etCount = findViewById(R.id.et_count);
        //金额最大输入长度
        InputFilter[] moneyFilters = new InputFilter[1];
        // setFilters replaces the whole filter array, so any maxLength set on these fields in the
        // layout no longer applies; only the EditInputFilter built here, from 10.55 and 4, limits
        // the amount.
        moneyFilters[0] = new EditInputFilter(10.55, 4, "输入的金额超过最大金额");
        etMoney.setFilters(moneyFilters);
        //数量最大输入长度
        InputFilter[] countFilters = new InputFilter[1];
        countFilters[0] = new EditInputFilter(10, 0, "输入的数量大于已有数量");
        etCount.setFilters(countFilters);
        // Index 0 is the buy title and index 1 the sell title. Selecting a tab only swaps between
        // two constant total strings, so until a tab is clicked the total shows whatever the
        // layout holds.
        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        tvAllAmount.setText("总额：￥3.55");
                        break;
                    case 1:
                        tvAllAmount.setText("总额：￥3.55（手续费0.35钻石）");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Cancel only dismisses; the text typed into the fields is not read anywhere in this
        // class.
        tvCancel.setOnClickListener(v -> dismiss());
    }
}
