/*
 * Shows a reward dialog built from a layout id given by the caller, whose OK press plays a frame
 * animation for 1800 ms before reporting and closing. OK reports -1 and the close icon -2, the
 * values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, and then the dialog dismisses.
 * The handler and animation are shared by the two click paths: close cancels the pending OK
 * callback, so only one result is reported. The text setters check their label for null, so a
 * layout may leave those labels out.
 */
package com.pelnefen.game.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.MResource;

public class RedPackDialog extends Dialog {
    /**
     * Bound to the Looper of the thread that builds the dialog, so construct it on a thread with a
     * Looper; it holds only the delayed OK runnable.
     */
    public Handler _handler = new Handler();
    /**
     * Taken from the okbg view's background. A background that is not an AnimationDrawable throws
     * at construction, and no background leaves this null, which makes OK do nothing.
     */
    public AnimationDrawable _animationDrawable;
    public OnClickListener _listener;
    public TextView _messageBottomLabel;
    public TextView _messageLabel;
    public TextView _messageTopLabel;
    public ImageView _okBgView;
    public TextView _titleLabel;
    public TextView _bottomLabel;
    public TextView _middleLabel;
    public TextView _okButton;
    public ImageView _btnClose;

    /**
     * The layout must hold the okBtn, iv_close and okbg ids, since those views are used at once;
     * the other labels are optional.
     */
    public RedPackDialog(Context context, int layout, OnClickListener listener) {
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
        this._middleLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_middle_label"));

        this._okBgView = view.findViewById(MResource.getIdByName(context, "R.id.leto_okbg"));
        this._animationDrawable = (AnimationDrawable) this._okBgView.getBackground();
        this._btnClose.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Dropping the queued runnable keeps a close during the animation from also
                // reporting -1 and dismissing a second time.
                RedPackDialog.this._handler.removeCallbacksAndMessages(null);
                if (RedPackDialog.this._animationDrawable != null) {
                    RedPackDialog.this._animationDrawable.stop();
                    // Returns to the first frame so the button looks unpressed if the dialog is
                    // shown again.
                    RedPackDialog.this._animationDrawable.selectDrawable(0);
                }
                if (RedPackDialog.this._listener != null) {
                    RedPackDialog.this._listener.onClick(RedPackDialog.this, -2);
                }
                RedPackDialog.this.dismiss();
                return true;
            }
        });
        this._okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Starts only when the animation exists and is not already running, so taps during
                // it queue no second callback: a tap at 0 ms schedules the result for 1800 ms, and
                // a tap at 500 ms is ignored.
                if (!(RedPackDialog.this._animationDrawable == null || RedPackDialog.this._animationDrawable.isRunning())) {
                    RedPackDialog.this._animationDrawable.start();
                    RedPackDialog.this._handler.postDelayed(new Runnable() {

                        public void run() {
                            // The animation may have ended on its own before 1800 ms, so it is
                            // stopped only if still running.
                            if (RedPackDialog.this._animationDrawable.isRunning()) {
                                RedPackDialog.this._animationDrawable.stop();
                            }
                            RedPackDialog.this._animationDrawable.selectDrawable(0);
                            if (RedPackDialog.this._listener != null) {
                                RedPackDialog.this._listener.onClick(RedPackDialog.this, -1);
                            }
                            RedPackDialog.this.dismiss();
                        }
                    }, 1800);
                }
                return true;
            }
        });

        setContentView(view);
        // Taps outside do nothing; this class does not route the back key to _listener.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * INVISIBLE keeps the icon's space, so the other views do not shift.
     */
    public void hideClose() {
        this._btnClose.setVisibility(View.INVISIBLE);
    }

    public void setBottomLabel(String bottomLabel) {
        if (this._bottomLabel != null) {
            // Null and empty both clear the label; setMessage, setMessageBottom, setMessageTop and
            // setTitle follow the same rule.
            if (TextUtils.isEmpty(bottomLabel)) {
                this._bottomLabel.setText("");
            } else {
                this._bottomLabel.setText(bottomLabel);
            }
        }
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

    public void setMiddleLabel(String middleLabel) {
        if (this._middleLabel != null) {
            // Unlike the other setters, this one passes the value through without an empty check.
            this._middleLabel.setText(middleLabel);
        }
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so it fills the
     * layout's title view, not the window title.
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

    public void setTitleTextSize(float size) {
        if (_titleLabel != null) {
            // The size is read in sp, the unit that TextView.setTextSize(float) uses.
            _titleLabel.setTextSize(size);
        }

    }
}
