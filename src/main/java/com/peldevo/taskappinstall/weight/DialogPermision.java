/*
 * Shows a two-button dialog built from R.layout.dialog_command that asks the user to grant a
 * permission. showView inflates the layout, wires both buttons and keeps the resulting
 * DialogWeight in myMainDialog. Either button dismisses the dialog and clears that field; only the
 * confirm button then hands off to PermissUtil.openUSAGE_Setting.
 */
package com.peldevo.taskappinstall.weight;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peldevo.taskappinstall.R;
import com.peldevo.taskappinstall.util.PermissUtil;
import com.peldevo.taskcenter.weight.DialogWeight;

public class DialogPermision {

    private Activity mActivity;
    private Context mContext;

    /**
     * The context must be an Activity, because the cast below throws for any other Context.
     */
    public DialogPermision(Context context) {
        this.mContext = context;
        mActivity = (Activity) context;
    }

    /**
     * Holds the dialog currently on screen; it is null before showView and again after either
     * button dismisses it.
     */
    DialogWeight myMainDialog;

    /**
     * Each call inflates a fresh view and builds a new dialog, overwriting myMainDialog even if an
     * earlier one is still showing.
     */
    public void showView() {


        View mLiseView = LayoutInflater.from(mContext).inflate(R.layout.dialog_command, null);

        TextView mCancle = mLiseView.findViewById(R.id.btnCancel);
        TextView mCommand = mLiseView.findViewById(R.id.btnCommand);

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMainDialog != null) {
                    myMainDialog.dismiss();
                    myMainDialog = null;
                }

            }
        });

        mCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMainDialog != null) {
                    myMainDialog.dismiss();
                    myMainDialog = null;
                }

                // 打开权限页面去授权
                PermissUtil.openUSAGE_Setting(mContext);

            }
        });


        myMainDialog = new DialogWeight(mContext, mLiseView);
        myMainDialog.show();
    }


}
