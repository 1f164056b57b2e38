/*
 * Builds an alert that tells how many answers the user has got right, and calls the refresh
 * listener once the alert closes. The message text is fixed when createDialog runs, so setUnitStr
 * must come first. The listener is read only at dismissal, so it may be set afterwards.
 */
package com.peldevo.scenemodule.weight;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The extra reward for right answers: how many the user has, and a refresh of the reward list
 * when it closes.
 */
public class IdiomExtraRewardDialog {

    private final Context context;
    private final String correctNum;
    private String unitStr = "";
    private OnRefreshListener onRefreshListener;

    public IdiomExtraRewardDialog(Context context, String correctNum) {
        this.context = context;
        this.correctNum = correctNum;
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public AlertDialog createDialog() {
        // With correctNum "12" and unitStr "金币" the message reads "累计答对12题，答对越多奖励金币越多"; without
        // setUnitStr the unit is simply left out.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("答题奖励")
                .setMessage("累计答对" + correctNum + "题，答对越多奖励" + unitStr + "越多")
                .setPositiveButton("知道了", null)
                .create();
        // Runs on every dismissal, whether from the button or another close, so each closing asks
        // for one refresh.
        dialog.setOnDismissListener(d -> {
            if (onRefreshListener != null) {
                onRefreshListener.doRefresh();
            }
        });
        return dialog;
    }

    public interface OnRefreshListener {
        void doRefresh();
    }
}
