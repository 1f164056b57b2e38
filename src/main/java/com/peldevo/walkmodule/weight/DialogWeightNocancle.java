/*
 * Hosts a ready-built view in a dialog that ignores back presses and stretches its window to the
 * full display size.
 */
package com.peldevo.walkmodule.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.walkmodule.R;

public class DialogWeightNocancle extends Dialog {

    private Context context;
    private View view;


    /**
     * The view is stored here and attached only in onCreate via init. setCancelable(false) blocks
     * the back key, so the dialog closes only through dismiss.
     */
    public DialogWeightNocancle(Context context, View view) {
        super(context, R.style.MyDialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.view = view;
        setCancelable(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e("onStart========");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("onStop========");
    }
    /**
     * Sizes the window to the display's full width and height in pixels, replacing any size set by
     * the dialog style.
     */
    public void init() {
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 1);
        lp.height = (int) (d.heightPixels * 1);
        dialogWindow.setAttributes(lp);
    }

}
