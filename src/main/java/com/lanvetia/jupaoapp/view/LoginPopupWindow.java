/*
 * A full-screen, bottom-animated popup that offers login by phone or unbinding and reports the
 * choice through OnSelectListener. ButterKnife fills the annotated fields and routes clicks on
 * four views to onViewClicked, which notifies the listener and then dismisses.
 */
package com.lanvetia.jupaoapp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetia.jupaoapp.R;

public class LoginPopupWindow extends PopupWindow {
    private final Context context;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_top)
    View viewTop;
    private OnSelectListener mListener;

    public LoginPopupWindow(Context context, OnSelectListener onSelectListener) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.login_popup_window, null);
        // bind locates the generated LoginPopupWindow_ViewBinding, which assigns the three fields
        // and attaches the click listeners. It must run on the inflated view before any of those
        // fields is used.
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The listener may be null; onViewClicked checks it before each callback.
        this.mListener = onSelectListener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_phone, R.id.tv_unbind, R.id.view_top})
    public void onViewClicked(View view) {
        // Cancel and the top area only fall through to dismiss, while phone and unbind notify the
        // listener first. Any other id returns early without dismissing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.view_top:
                break;
            case R.id.tv_phone:
                if (mListener != null) {
                    mListener.onLogin();
                }
                break;
            case R.id.tv_unbind:
                if (mListener != null) {
                    mListener.onUnbind();
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    public interface OnSelectListener {
        void onLogin();

        void onUnbind();
    }

}
