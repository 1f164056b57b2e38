/*
 * Builds a modal info dialog from a layout and theme looked up by name. The dialog has a title, a
 * message, two buttons that stay hidden until configured, and a close view. The constructor
 * inflates and wires the views; callers then reveal buttons with setLeftButton or setRightButton,
 * toggle the close view and change the text. Touching outside and pressing back both leave the
 * dialog open, so it has to be closed by a button handler or by code that dismisses it.
 */
package com.vallavan.lib.leto.mgc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;

public class MGCInfoDialog extends Dialog
{
    public DialogInterface.OnClickListener _listener;
    public TextView _msgLabel;
    public TextView _leftButton;
    public TextView _rightButton;
    public TextView _titleLabel;
    public ImageView _closeView;

    public MGCInfoDialog(Context context, String title, String message)
    {
        this(context, title, message, false, null);
    }

    public MGCInfoDialog(Context context, String title, String message, boolean paramBoolean)
    {
        this(context, title, message, paramBoolean, null);
    }

    /**
     * The two shorter constructors delegate here and pass a null listener.
     */
    public MGCInfoDialog(Context context, String title, String message, boolean paramBoolean, DialogInterface.OnClickListener listener)
    {
        // The theme and every view id come from MResource.getIdByName using resource names, so
        // these names must match the style and layout present in the app's resources.
        super(context, MResource.getIdByName(context, "R.style.leto_custom_dialog"));
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_sdk_dialog_info"), null);
        this._listener = listener;
        this._titleLabel = ((TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_title")));
        this._msgLabel = ((TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_message")));
        this._leftButton = ((TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_btn_left")));
        this._rightButton = ((TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_btn_right")));
        this._closeView = view.findViewById(MResource.getIdByName(context, "R.id.leto_close"));
        // Both buttons start as GONE, and only setLeftButton or setRightButton makes one visible,
        // so an unconfigured button never shows.
        this._leftButton.setVisibility(View.GONE);
        this._rightButton.setVisibility(View.GONE);
        // A title set here stays visible even when it is empty, unlike setTitle, which hides the
        // label when the text is empty.
        this._titleLabel.setText(title);
        this._msgLabel.setText(message);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can't be dismissed with it
        setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Returns true for both the down and the up event of the back key, which consumes
                // them. Every other key returns false and goes on to the default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Maps true to VISIBLE and false to GONE rather than INVISIBLE, so a hidden close view takes
     * no layout space. No click handler is attached to it in this class.
     */
    public void setCloseVisibility(boolean visible)
    {
        int visibility = View.GONE;

        if(visible) {
            visibility = View.VISIBLE;
        }

        this._closeView.setVisibility(visibility);
    }

    public void setLeftButton(String text, View.OnClickListener listener)
    {
        this._leftButton.setText(text);
        this._leftButton.setVisibility(View.VISIBLE);
        // A null listener leaves any earlier click handler in place, so calling this again with
        // null changes only the text and the visibility.
        if (listener != null)this._leftButton.setOnClickListener(listener);
    }

    /**
     * Resolves the string resource through the dialog's context, then delegates to
     * setMessage(String).
     */
    public void setMessage(int resId)
    {
        setMessage(getContext().getString(resId));
    }

    public void setMessage(String message)
    {
        this._msgLabel.setText(message);
    }

    public void setRightButton(String text, View.OnClickListener listener)
    {
        this._rightButton.setText(text);
        this._rightButton.setVisibility(View.VISIBLE);
        if (listener != null)this._rightButton.setOnClickListener(listener);
    }

    /**
     * Null or empty text hides the label and keeps its old text. Any other value sets the text and
     * makes the label visible again.
     */
    public void setTitle(String title)
    {
        if (TextUtils.isEmpty(title))
        {
            this._titleLabel.setVisibility(View.GONE);
            return;
        }
        this._titleLabel.setText(title);
        this._titleLabel.setVisibility(View.VISIBLE);
    }
}
