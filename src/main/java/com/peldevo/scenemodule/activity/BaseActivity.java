/*
 * Sets the layout from getLayoutId, then calls three setup hooks in a fixed order. finish runs
 * setData first, so a subclass can set its result before the screen closes. It also offers a short
 * toast, a typed findViewById, a transparent status bar and a loading dialog kept to one at a
 * time.
 */
package com.peldevo.scenemodule.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peldevo.scenemodule.weight.CustomProgress;

/**
 * 描述：Activity基类, in the order of the module's BaseFragment: the layout, then initView,
 * setListener and processLogic.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the activity itself before the hooks run, so they can already use it.
     */
    protected Context mContext;
    private CustomProgress loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // initView runs after setContentView, so findViewById can reach the layout's views there.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    public void onClick(View v) {
    }

    /** Sets the result that the screen hands back; called as the screen finishes. */
    public void setData() {
    }

    @Override
    public void finish() {
        // setData runs before super.finish, so a result it sets is delivered when the screen
        // finishes.
        setData();
        super.finish();
    }

    protected void ToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    protected <VT extends View> VT getViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (VT) findViewById(id);
    }

    /** Draws the content under a transparent status bar. */
    protected void setStatusBarFullTransparent() {
        // The status bar colour can only be set from Lollipop on; on older versions this method
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These flags let the content extend under the status bar while the layout insets stay
            // stable.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void showDialog(Context context) {
        // A dialog that is still showing is dismissed before a new one is created, so only one
        // loading dialog is on screen at a time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = CustomProgress.show(context, "请稍后...", true, null);
    }

    public void hindDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
