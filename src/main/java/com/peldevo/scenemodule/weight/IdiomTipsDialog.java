/*
 * Wraps the server's rule text in a titled alert with one closing button; createDialog only builds
 * it, so the caller must show it.
 */
package com.peldevo.scenemodule.weight;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The idiom game's rules, as the server gives them.
 */
public class IdiomTipsDialog {

    private final Context context;
    private final String rule;

    public IdiomTipsDialog(Context context, String rule) {
        this.context = context;
        this.rule = rule;
    }

    public AlertDialog createDialog() {
        // A null rule is shown as an empty message.
        return new AlertDialog.Builder(context)
                .setTitle("活动规则")
                .setMessage(rule == null ? "" : rule)
                .setPositiveButton("知道了", null)
                .create();
    }
}
