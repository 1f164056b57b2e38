/*
 * Shows a white-on-dark text hint in a PopupWindow dropped below an anchor view.
 */
package com.peldevo.taskcenter.weight;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Points the user at a view: a hint shown under it, closed by a tap outside.
 */
public class WeightGuildUtil {

    public static void showGuideView(Activity activity, View anchor, String hint) {
        // Nothing is shown without an anchor, or for an activity that is missing or finishing.
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        TextView text = new TextView(activity);
        text.setText(hint);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC000000);
        text.setPadding(24, 16, 24, 16);
        PopupWindow pop = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Because the popup is both focusable and outside-touchable, a tap outside it closes it.
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(anchor);
    }
}
