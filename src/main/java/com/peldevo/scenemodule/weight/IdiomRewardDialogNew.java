/*
 * Shows whether the answer was right. For super-task types other than 3 it adds an action button
 * that requests a video ad or launches an app, then closes. setDialogType must run before
 * createDialog, because the action button is built only when type is not 3 at creation.
 * updateSuperState can relabel that button later, reading Config.state again each time.
 */
package com.peldevo.scenemodule.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.scenemodule.adutil.ShowVideoUtil;
import com.peldevo.scenemodule.model.IdiomGameBean;
import com.peldevo.scenemodule.util.AppUtil;
import com.peldevo.taskcenter.util.Config;

/**
 * The result of an answer. With a super task it offers more: type 1 a video ad of platform ad,
 * type 2 opening the app pkg (its state follows Config.state), type 3 nothing more.
 */
public class IdiomRewardDialogNew extends Dialog {

    private final IdiomGameBean bean;
    /**
     * Defaults to 3, so without setDialogType the dialog has only the result text and the close
     * button.
     */
    private int type = 3;
    private int coin;
    private int ad;
    private String pkg = "";
    private Button actionBtn;

    public IdiomRewardDialogNew(Context context, IdiomGameBean bean) {
        super(context);
        this.bean = bean;
    }

    /**
     * The values take effect on the next createDialog and updateSuperState calls.
     */
    public void setDialogType(int type, int coin, int logId, int ad, String pkg) {
        this.type = type;
        this.coin = coin;
        this.ad = ad;
        this.pkg = pkg;
    }

    public IdiomRewardDialogNew createDialog() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(48, 48, 48, 48);
        TextView result = new TextView(getContext());
        // A null bean shows the wrong-answer text, as does any is_correct other than 1.
        result.setText(bean != null && bean.getIs_correct() == 1 ? "回答正确" : "回答错误");
        content.addView(result);
        if (type != 3) {
            actionBtn = new Button(getContext());
            actionBtn.setOnClickListener(v -> {
                // For type 1 the video is requested only if getContext() is an Activity; every
                // click ends by dismissing the dialog.
                if (type == 1 && getContext() instanceof Activity) {
                    new ShowVideoUtil((Activity) getContext()).showSuperDialogVideoAd(ad);
                } else if (type == 2) {
                    AppUtil.launchApp(getContext(), pkg, "");
                }
                dismiss();
            });
            content.addView(actionBtn);
            updateSuperState();
        }
        Button close = new Button(getContext());
        close.setText("继续答题");
        close.setOnClickListener(v -> dismiss());
        content.addView(close);
        setContentView(content);
        return this;
    }

    public void updateSuperState() {
        // Before createDialog, or when type is 3, there is no button and this does nothing.
        if (actionBtn == null) {
            return;
        }
        // With coin 50, type 1 reads "看视频再领50金币"; any other type reads "打开应用领50金币" when
        // Config.state is 1 and "试玩应用领50金币" otherwise.
        if (type == 1) {
            actionBtn.setText("看视频再领" + coin + "金币");
        } else {
            actionBtn.setText(Config.state == 1 ? "打开应用领" + coin + "金币" : "试玩应用领" + coin + "金币");
        }
    }
}
