package com.peldevo.scenemodule.weight;

import android.app.Dialog;
import android.content.Context;

/**
 * The idiom game's earlier reward dialog; the game now shows IdiomRewardDialogNew.
 */
public class IdiomRewardDialog extends Dialog {

    public IdiomRewardDialog(Context context) {
        super(context);
    }
}
