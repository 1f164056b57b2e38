package com.peldevo.taskcenter.weight;

import android.content.Context;
import android.view.View;

import com.peldevo.walkmodule.weight.DialogWeightNocancle;

/**
 * The full-screen dialog of the task modules around a given view; cancelable unless told not.
 */
public class DialogWeight extends DialogWeightNocancle {

    public DialogWeight(Context context, View view) {
        this(context, view, true);
    }

    public DialogWeight(Context context, View view, boolean cancelable) {
        super(context, view);
        setCancelable(cancelable);
    }
}
