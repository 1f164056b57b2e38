/*
 * Shows a non-cancelable dialog displaying an exchange code. The close icon and the confirm area
 * both dismiss it and clear the stored reference, so a second click does nothing.
 */
package com.peldevo.taskcenter.weight;

import com.peldevo.walkmodule.weight.DialogWeightNocancle;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.scenemodule.R;

public class DialogExchangeSuccess {

    private Context context;
    DialogWeightNocancle myMainDialog;
    ImageView im_close;
    public DialogExchangeSuccess(Context context) {
        this.context = context;
    }


    public void showView(String code) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_success, null);
            im_close = view.findViewById(R.id.im_close);
            im_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myMainDialog!=null){
                        myMainDialog.dismiss();
                        myMainDialog=null;
                    }
                }
            });


            TextView tv_my_gold_num = view.findViewById(R.id.tv_my_code);
            // Concatenating with an empty string means a null code is shown as the text null
            // instead of throwing.
            tv_my_gold_num.setText(""+code);

            ViewGroup fl_tv_gold_double_root = view.findViewById(R.id.fl_tv_gold_double_root);

            // Forces the confirm area visible whatever the layout declares.
            fl_tv_gold_double_root.setVisibility(View.VISIBLE);
            fl_tv_gold_double_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myMainDialog!=null){
                        myMainDialog.dismiss();
                        myMainDialog=null;
                    }
                }
            });

            myMainDialog = new DialogWeightNocancle(context, view);
            myMainDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
