/*
 * Builds a titled message dialog whose style, layout and view ids are resolved by name through
 * MResource, with an optional icon and an optional cancel button. The OK button, cancel button,
 * close icon and back key all report to one optional listener, OK as BUTTON_POSITIVE and the rest
 * as BUTTON_NEGATIVE, and then the dialog goes away. The window width is the device width less 27
 * dp on each side.
 */
package com.pelnefen.game.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;

public class GeneralDialog extends Dialog {
    public TextView _msgLabel;
    public ImageView _iconView;
    public Button _cancelButton;
    public Button _okButton;
    /**
     * May be null; each place that calls it checks first, so the dialog works without a listener.
     */
    public OnClickListener _listener;

    /**
     * No cancel button and no listener, so closing only dismisses.
     */
    public GeneralDialog(final Context context, String title, String msg, int iconResourceId) {
        this(context, title, msg, iconResourceId, false, null);
    }

    public GeneralDialog(final Context context, String title, String msg, int iconResourceId, boolean showCancel) {
        this(context, title, msg, iconResourceId, showCancel, null);
    }

    /**
     * An iconResourceId of 0 hides the icon view; showCancel false hides the cancel button, but
     * the close icon still reports BUTTON_NEGATIVE.
     */
    public GeneralDialog(final Context context, String title, String msg, int iconResourceId, boolean showCancel, OnClickListener listener) {
        super(context, MResource.getIdByName(context, "R.style.Leto_Dialog_NoFrame"));
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_general_dialog"), null);

        this._listener = listener;

        TextView titleLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        _msgLabel = view.findViewById(MResource.getIdByName(context, "R.id.leto_msg"));
        _iconView = view.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        _cancelButton = view.findViewById(MResource.getIdByName(context, "R.id.leto_cancel"));
        _okButton = view.findViewById(MResource.getIdByName(context, "R.id.leto_ok"));
        ImageView closeBtn = view.findViewById(MResource.getIdByName(context, "R.id.leto_close"));

        titleLabel.setText(title);
        _msgLabel.setText(msg);
        if (iconResourceId == 0)
            _iconView.setVisibility(View.GONE);
        else
            _iconView.setImageResource(iconResourceId);
        if (!showCancel)
            _cancelButton.setVisibility(View.GONE);

        _cancelButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The listener runs before dismiss, while the dialog is still showing.
                if (_listener != null) {
                    _listener.onClick(GeneralDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
                return true;
            }
        });

        _okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (_listener != null) {
                    _listener.onClick(GeneralDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
                return true;
            }
        });

        // The close icon behaves exactly like cancel, including when the cancel button is hidden.
        closeBtn.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (_listener != null) {
                    _listener.onClick(GeneralDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
                return true;
            }
        });

        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: if the device is 1080 px wide and dip2px turns 27 dp into 81 px, the width is
        // 1080 - 162 = 918 px.
        params.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, 27) * 2;
    }

    @Override
    public void onBackPressed() {
        // The listener hears BUTTON_NEGATIVE first; super.onBackPressed then cancels the dialog
        // when it is cancelable.
        if (_listener != null) {
            _listener.onClick(GeneralDialog.this, DialogInterface.BUTTON_NEGATIVE);
        }
        super.onBackPressed();
    }

    /**
     * Replaces the OK label; it can be called after construction because the button is kept in a
     * field.
     */
    public void setOkButtonText(String text) {
        _okButton.setText(text);
    }
}
