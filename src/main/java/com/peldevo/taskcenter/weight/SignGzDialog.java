package com.peldevo.taskcenter.weight;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The sign-in rules, as the task platform writes them.
 */
public class SignGzDialog {

    public static AlertDialog createDialog(Context context, CharSequence rules) {
        return new AlertDialog.Builder(context)
                .setTitle("签到规则")
                .setMessage(rules)
                .setPositiveButton("知道了", null)
                .create();
    }
}
