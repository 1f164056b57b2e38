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

    public MGCInfoDialog(Context paramContext, String paramString1, String paramString2)
    {
        this(paramContext, paramString1, paramString2, false, null);
    }

    public MGCInfoDialog(Context paramContext, String paramString1, String paramString2, boolean paramBoolean)
    {
        this(paramContext, paramString1, paramString2, paramBoolean, null);
    }

    /**
     * Builds the dialog from the leto_sdk_dialog_info layout; both buttons start hidden and appear
     * only after setLeftButton or setRightButton.
     */
    public MGCInfoDialog(Context paramContext, String paramString1, String paramString2, boolean paramBoolean, DialogInterface.OnClickListener paramOnClickListener)
    {
        super(paramContext, MResource.getIdByName(paramContext, "R.style.leto_custom_dialog"));
        View view = LayoutInflater.from(paramContext).inflate(MResource.getIdByName(paramContext, "R.layout.leto_sdk_dialog_info"), null);
        this._listener = paramOnClickListener;
        // If the inflated layout lacks one of these ids, the lookup gives null and the calls below
        // throw a NullPointerException.
        this._titleLabel = ((TextView) view.findViewById(MResource.getIdByName(paramContext, "R.id.leto_title")));
        this._msgLabel = ((TextView) view.findViewById(MResource.getIdByName(paramContext, "R.id.leto_message")));
        this._leftButton = ((TextView) view.findViewById(MResource.getIdByName(paramContext, "R.id.leto_btn_left")));
        this._rightButton = ((TextView) view.findViewById(MResource.getIdByName(paramContext, "R.id.leto_btn_right")));
        this._closeView = view.findViewById(MResource.getIdByName(paramContext, "R.id.leto_close"));
        this._leftButton.setVisibility(View.GONE);
        this._rightButton.setVisibility(View.GONE);
        this._titleLabel.setText(paramString1);
        this._msgLabel.setText(paramString2);
        setContentView(view);
        // Neither an outside touch nor the back key closes the dialog, so it has to be dismissed
        // from code, for example from a button listener.
        setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can't be dismissed with it
        setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
            {
                // Returning true consumes both the press and the release; every other key goes to
                // the default handling.
                return paramInt == 4;
            }
        });
    }

    /**
     * True shows the close view; false removes it from the layout (GONE, not INVISIBLE).
     */
    public void setCloseVisibility(boolean paramBoolean)
    {
        ImageView localImageView = this._closeView;
        int i = View.GONE;

        if(paramBoolean) {
            i = View.VISIBLE;
        }

        localImageView.setVisibility(i);
    }

    public void setLeftButton(String paramString, View.OnClickListener paramOnClickListener)
    {
        this._leftButton.setText(paramString);
        this._leftButton.setVisibility(View.VISIBLE);
        // A null listener keeps whatever click listener the button already had, while the text and
        // visibility still change.
        if (paramOnClickListener != null)this._leftButton.setOnClickListener(paramOnClickListener);
    }

    public void setMessage(int paramInt)
    {
        // The int is a string resource id, resolved through the dialog's context.
        setMessage(getContext().getString(paramInt));
    }

    public void setMessage(String paramString)
    {
        this._msgLabel.setText(paramString);
    }

    public void setRightButton(String paramString, View.OnClickListener paramOnClickListener)
    {
        this._rightButton.setText(paramString);
        this._rightButton.setVisibility(View.VISIBLE);
        // As with the left button, a null listener leaves the existing one in place.
        if (paramOnClickListener != null)this._rightButton.setOnClickListener(paramOnClickListener);
    }

    public void setTitle(String paramString)
    {
        // Null or empty hides the title view; its previous text stays set until a non-empty title
        // arrives.
        if (TextUtils.isEmpty(paramString))
        {
            this._titleLabel.setVisibility(View.GONE);
            return;
        }
        this._titleLabel.setText(paramString);
        this._titleLabel.setVisibility(View.VISIBLE);
    }
}
