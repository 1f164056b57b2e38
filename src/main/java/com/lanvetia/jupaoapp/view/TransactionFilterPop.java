/*
 * Side panel popup, built on BasePopupWindow, that lets the user pick one of four filter options
 * and confirm the choice. onCreateContentView inflates the layout, binds the four option views and
 * two buttons, and calls ininEvent to attach listeners. Option taps go through updateFilterPos,
 * which records the chosen index in selectFilterPos and refreshes each view's selected state.
 * Confirm passes that index to the OnFilterListener and closes the panel, while cancel only closes
 * it. The panel slides in from the right and back out to the right.
 */
package com.lanvetia.jupaoapp.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 描    述：弹出筛选
 */
public class TransactionFilterPop extends BasePopupWindow {
    //筛选
    private OnFilterListener listener;
    /**
     * -1 means nothing has been chosen yet; otherwise the value is 0 to 3, matching the option
     * views in order. Nothing resets it, so a choice survives dismissal of the same instance.
     */
    private int selectFilterPos = -1;

    private TextView mTvFilter1;
    private TextView mTvFilter2;
    private TextView mTvFilter3;
    private TextView mTvFilter4;
    private RadiusTextView mTvCancel;
    private RadiusTextView mTvSure;

    public TransactionFilterPop(Context context, OnFilterListener filterListener) {
        super(context);
        listener = filterListener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_transaction_filter_pop);
        mTvFilter1 = (TextView) view.findViewById(R.id.tv_filter_1);
        mTvFilter2 = (TextView) view.findViewById(R.id.tv_filter_2);
        mTvFilter3 = (TextView) view.findViewById(R.id.tv_filter_3);
        mTvFilter4 = (TextView) view.findViewById(R.id.tv_filter_4);
        mTvCancel = (RadiusTextView) view.findViewById(R.id.tv_cancel);
        mTvSure = (RadiusTextView) view.findViewById(R.id.tv_sure);
        // The listeners use the views found above, so this call must come after the lookups.
        ininEvent();
        return view;
    }

    private void ininEvent() {
        mTvFilter1.setOnClickListener(view -> {
            updateFilterPos(0);
        });

        mTvFilter2.setOnClickListener(view -> {
            updateFilterPos(1);
        });

        mTvFilter3.setOnClickListener(view -> {
            updateFilterPos(2);
        });

        mTvFilter4.setOnClickListener(view -> {
            updateFilterPos(3);
        });

        mTvCancel.setOnClickListener(view -> {
            dismiss();
        });

        mTvSure.setOnClickListener(view -> {
            // Confirm is refused while no option is chosen, so the listener only ever receives 0
            // to 3.
            if (selectFilterPos == -1) {
                ToastUtils.showShort("请选择筛选数量");
                return;
            }
            // A null listener is allowed; confirm then just closes the popup.
            if (listener != null) {
                listener.onFilter(selectFilterPos);
            }
            dismiss();
        });
    }

    private void updateFilterPos(int position) {
        // Tapping the option that is already chosen does nothing, so a selection cannot be toggled
        // off.
        if (selectFilterPos == position) {
            return;
        }
        selectFilterPos = position;
        // Every option is recomputed so that exactly one is marked selected; e.g. moving from 1 to
        // 3 clears tv_filter_2 and marks tv_filter_4.
        mTvFilter1.setSelected(selectFilterPos == 0);
        mTvFilter2.setSelected(selectFilterPos == 1);
        mTvFilter3.setSelected(selectFilterPos == 2);
        mTvFilter4.setSelected(selectFilterPos == 3);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_RIGHT)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_RIGHT)
                .toDismiss();
    }

    public interface OnFilterListener {
        /**
         * Receives the index, 0 to 3, of the confirmed option.
         */
        void onFilter(int filterPos);
    }

}
