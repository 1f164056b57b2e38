/*
 * Small replacement of Android-PickerView's OptionsPickerView for this project: a bottom dialog
 * with cancel, title and submit over up to three linked NumberPicker columns. Changing a column
 * refills the columns after it; submit reports the three positions to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mOptions;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private Dialog mDialog;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.mOptions = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
    }

    /**
     * This stub always shows its views in a Dialog. The library, by default, adds its view to the
     * activity's decor view and uses a dialog only when asked to.
     */
    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        fill(0, mOptions1Items, mOptions.option1);
        fillAfter(0, mOptions.option2, mOptions.option3);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /** Refills the columns after the given one from the current selection. */
    private void fillAfter(int column, int option2, int option3) {
        int o1 = mWheels[0].getValue();
        if (column < 1) {
            fill(1, mOptions2Items != null && o1 < mOptions2Items.size() ? mOptions2Items.get(o1) : null, option2);
        }
        int o2 = mWheels[1].getValue();
        List<T> third = null;
        if (mOptions3Items != null && o1 < mOptions3Items.size() && o2 < mOptions3Items.get(o1).size()) {
            third = mOptions3Items.get(o1).get(o2);
        }
        fill(2, third, option3);
    }

    private void fill(int column, List<T> items, int selected) {
        NumberPicker wheel = mWheels[column];
        int count = items == null ? 0 : items.size();
        wheel.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(count - 1, 0));
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, count - 1)));
    }

    private Dialog createDialog() {
        final Dialog dialog = new Dialog(mOptions.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mOptions.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mOptions.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(mOptions.textContentCancel, mOptions.textSizeSubmitCancel, mOptions.textColorCancel);
        TextView title = barText(mOptions.textContentTitle, mOptions.textSizeTitle, mOptions.textColorTitle);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(mOptions.textContentConfirm, mOptions.textSizeSubmitCancel, mOptions.textColorConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(mOptions.context);
        divider.setBackgroundColor(mOptions.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(mOptions.context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(mOptions.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // Below Android 10 the wheels keep the platform's own text colour and size, because
            // NumberPicker only has these setters from API 29. The library's own wheel view
            // applies the builder's colour and size on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(mOptions.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                        mOptions.context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (column < 2) {
                        fillAfter(column, 0, 0);
                    }
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.optionsSelectListener != null) {
                    mOptions.optionsSelectListener.onOptionsSelect(mWheels[0].getValue(),
                            mWheels[1].getValue(), mWheels[2].getValue(), submit);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView barText(String text, int sizeSp, int color) {
        TextView view = new TextView(mOptions.context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        int padding = (int) (12 * mOptions.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
