// Small replacement of the Leto game SDK's exit dialog for this project: asks before leaving a
// game.
package com.vallavan.lib.leto.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelnefen.game.base.bean.GameModel;

public class ExitGameDialog {

    public interface ExitDialogListener {
        void onConfirm();

        void onCancel();
    }

    /** Asks whether to leave the game. */
    public void show(Context context, GameModel game, final ExitDialogListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(game == null || game.getName() == null ? "确定退出游戏？" : "确定退出" + game.getName() + "？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                }).show();
    }
}
