/*
 * Small replacement of Android-PickerView's OnOptionsSelectListener for this project: gets the
 * selected positions of the three columns on submit.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
