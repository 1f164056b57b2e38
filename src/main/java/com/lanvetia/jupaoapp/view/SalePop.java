/*
 * A bottom-anchored popup built on the flyco BasePopup that slides in, dims the screen, inflates
 * layout_sale_pop and shows the sale_pop_title text with its start colored green. The cancel
 * button dismisses it.
 */
package com.lanvetia.jupaoapp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.lanvetia.jupaoapp.R;

public class SalePop extends BasePopup<SalePop> {

    public SalePop(Context context) {
        super(context);

    }
    private TextView tvCancel;
    private TextView tvTips;
    @Override
    public View onCreatePopupView() {
        alignCenter(true);
        gravity(Gravity.BOTTOM);
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
        offset(0, 0);
        dimEnabled(true);
        return View.inflate(mContext, R.layout.layout_sale_pop, null);
    }
    @Override
    public void setUiBeforShow() {
        tvCancel=findViewById(R.id.tv_cancel);
        tvTips=findViewById(R.id.tv_tips);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        SpannableStringBuilder builder =new SpannableStringBuilder( mContext.getResources().getString(R.string.sale_pop_title));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#009843"));
        // The span colors characters 0 to 5 of sale_pop_title, so that string must hold at least 5
        // characters or setSpan throws. Exclusive bounds keep the span from growing over text
        // inserted at either edge.
        builder.setSpan(foregroundColorSpan,0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(builder);
    }

}
