/*
 * Text watcher that enables the submit view only while every listed field holds text, like
 * TextChangeUtils. It also moves focus to the second field once the first field holds exactly
 * eleven non-space characters. Both checks run on every change to any field.
 */
package com.lanvetia.jupaoapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;

import java.util.ArrayList;
import java.util.List;

public class TextChangeWatcher implements TextWatcher {

    private List<EditText> mList = new ArrayList<>();

    private TextView btn;

    public TextChangeWatcher(EditText auth_ed_realname, TextView submit_btn) {
        mList.add(auth_ed_realname);
        this.btn = submit_btn;
    }

    public TextChangeWatcher(List<EditText> mList, TextView submit_btn) {
        this.mList = mList;
        this.btn = submit_btn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int size = mList.size();
        // The first empty field disables the button and ends the scan; the button is enabled only
        // when the last index is reached with text.
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getText().length() > 0) {
                if (i + 1 == mList.size()) {
                    btn.setBackgroundResource(R.drawable.order_submit_btn);
                    btn.setEnabled(true);
                }
            } else {
                btn.setBackgroundResource(R.drawable.order_submit_btn_un);
                btn.setEnabled(false);
                break;
            }
        }
        // The list must hold at least one field, since get(0) runs before the size check. Focus
        // moves on each change while the first field stays at length 11, not only at the moment it
        // reaches 11.
        if(mList.get(0).getText().toString().trim().length() == 11 && mList.size() > 1){
            final EditText editText = mList.get(1);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
