/*
 * Text watcher that enables the submit view and shows its active background only while every field
 * in its list holds text. On each change it rechecks the whole list, not just the field that
 * changed.
 */
package com.lanvetia.jupaoapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;

import java.util.ArrayList;
import java.util.List;

public class TextChangeUtils implements TextWatcher {

    private List<EditText> mList = new ArrayList<>();

    private TextView btn;

    public TextChangeUtils(EditText auth_ed_realname,  TextView submit_btn) {
        mList.add(auth_ed_realname);
        this.btn = submit_btn;
    }

    public TextChangeUtils(List<EditText> mList, TextView submit_btn) {
        // Keeps the caller's list itself, so later changes to that list change which fields are
        // checked.
        this.mList = mList;
        this.btn = submit_btn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int size = mList.size();
        // The scan stops at the first empty field and disables the button; it enables the button
        // only after reaching the last index. With three fields and the second empty, it disables
        // at i=1. An empty list leaves the button untouched.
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
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
