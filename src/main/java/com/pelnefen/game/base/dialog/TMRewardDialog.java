/*
 * Shows a reward dialog from a caller-supplied layout id: pressing OK plays the okbg frame
 * animation, and after 1800 ms the animation resets, the listener gets -1 (BUTTON_POSITIVE) and
 * the dialog dismisses. The close icon cancels that pending callback, stops the animation if it is
 * running, reports -2 (BUTTON_NEGATIVE) and dismisses, so a single showing reports one result.
 * Title, message and bottom text go through setters that turn null or empty into blank text and
 * skip labels absent from the layout.
 */
package com.pelnefen.game.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.MResource;

public class TMRewardDialog extends Dialog {
    public OnClickListener _listener;
    public ImageView _okBgView;
    public TextView _messageLabel;
    public TextView _messageTopLabel;
    public TextView _messageBottomLabel;
    public TextView _titleLabel;
    public TextView _bottomLabel;
    public TextView _okButton;
    public ImageView _btnClose;
    /**
     * Built on the constructing thread's Looper and used only for the delayed OK result, which
     * close removes.
     */
    public Handler _handler = new Handler();
    public ImageView _iconView;
    /**
     * Cast from okbg's background. A non-AnimationDrawable background throws here, and no
     * background leaves this null, so OK does nothing.
     */
    public AnimationDrawable _animationDrawable;

    /**
     * The okBtn, iv_close and okbg views must exist in the layout because they are used right
     * away; the text labels may be missing.
     */
    public TMRewardDialog(Context context, int layout, OnClickListener listener) {
        super(context, MResource.getIdByName(context, "R.style.leto_custom_dialog"));
        View view = LayoutInflater.from(context).inflate(layout, null);
        this._listener = listener;
        this._titleLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        this._okButton = view.findViewById(MResource.getIdByName(context, "R.id.leto_okBtn"));
        this._btnClose = view.findViewById(MResource.getIdByName(context, "R.id.leto_iv_close"));

        this._bottomLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_bottomDesc"));
        this._messageLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_message"));
        this._messageTopLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_messageTopTag"));
        this._messageBottomLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_messageBottomTag"));

        this._okBgView = view.findViewById(MResource.getIdByName(context, "R.id.leto_okbg"));
        this._animationDrawable = (AnimationDrawable) this._okBgView.getBackground();
        this._btnClose.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Cancels the queued OK result first, so a close during the animation is the only
                // result reported.
                TMRewardDialog.this._handler.removeCallbacksAndMessages(null);
                // The frame is reset only while the animation runs; if it has already ended, the
                // view keeps its last frame.
                if (TMRewardDialog.this._animationDrawable != null && TMRewardDialog.this._animationDrawable.isRunning()) {
                    TMRewardDialog.this._animationDrawable.stop();
                    TMRewardDialog.this._animationDrawable.selectDrawable(0);
                }
                if (TMRewardDialog.this._listener != null) {
                    TMRewardDialog.this._listener.onClick(TMRewardDialog.this, -2);
                }
                TMRewardDialog.this.dismiss();
                return true;
            }
        });
        this._okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Ignores taps while the animation runs, so one press queues one callback; a
                // second tap 300 ms after the first changes nothing.
                if (!(TMRewardDialog.this._animationDrawable == null || TMRewardDialog.this._animationDrawable.isRunning())) {
                    TMRewardDialog.this._animationDrawable.start();
                    TMRewardDialog.this._handler.postDelayed(new Runnable() {

                        public void run() {
                            // Stopped only if still running, then forced back to frame 0 for a
                            // later showing.
                            if (TMRewardDialog.this._animationDrawable.isRunning()) {
                                TMRewardDialog.this._animationDrawable.stop();
                            }
                            TMRewardDialog.this._animationDrawable.selectDrawable(0);
                            if (TMRewardDialog.this._listener != null) {
                                TMRewardDialog.this._listener.onClick(TMRewardDialog.this, -1);
                            }
                            TMRewardDialog.this.dismiss();
                        }
                    }, 1800);
                }
                return true;
            }
        });

        setContentView(view);
        // Outside taps cannot close it; the back key still may, with no call to _listener from
        // this class.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * INVISIBLE rather than GONE, so the layout keeps the icon's space.
     */
    public void hideClose() {
        this._btnClose.setVisibility(View.INVISIBLE);
    }

    public void setBottomLabel(String bottomLabel) {
        if (this._bottomLabel != null) {
            // TextUtils.isEmpty treats null as empty, so null and "" both blank the label;
            // setMessage, setMessageBottom, setMessageTop and setTitle follow the same rule.
            if (TextUtils.isEmpty(bottomLabel)) {
                this._bottomLabel.setText("");
            } else {
                this._bottomLabel.setText(bottomLabel);
            }
        }
    }

    public void setIcon(String icon) {
        // Empty.
    }

    public void setIconDrawable(Drawable drawable) {
        // Empty.
    }

    public void setMessage(String message) {
        if (this._messageLabel != null) {
            if (TextUtils.isEmpty(message)) {
                this._messageLabel.setText("");
            } else {
                this._messageLabel.setText(message);
            }
        }
    }

    public void setMessageBottom(String messageBottom) {
        if (this._messageBottomLabel != null) {
            if (TextUtils.isEmpty(messageBottom)) {
                this._messageBottomLabel.setText("");
            } else {
                this._messageBottomLabel.setText(messageBottom);
            }
        }
    }

    public void setMessageTop(String messageTop) {
        if (this._messageTopLabel != null) {
            if (TextUtils.isEmpty(messageTop)) {
                this._messageTopLabel.setText("");
            } else {
                this._messageTopLabel.setText(messageTop);
            }
        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument picks this one, which writes to
     * the layout's title view.
     */
    public void setTitle(String title) {
        if (this._titleLabel != null) {
            if (TextUtils.isEmpty(title)) {
                this._titleLabel.setText("");
            } else {
                this._titleLabel.setText(title);
            }
        }
    }
}
