/*
 * A single-choice list of reason strings, with a checkbox on each row. The chosen index is kept in
 * position, which starts at 0, so the first row is selected by default. Tapping any checkbox
 * stores that row's layout position and redraws the list so that only that row shows as checked.
 * getPosition returns the stored index.
 */
package com.lanvetia.jupaoapp.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.utils.KLog;

import java.util.List;

public class AppealPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int position=0;

    public AppealPopAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        CheckBox checkBox = helper.getView(R.id.cb);

        checkBox.setOnClickListener(v -> {
            KLog.e("=======position========" + position);
            position = helper.getLayoutPosition();
            // A full refresh is needed so that the previously checked row is unchecked as well.
            notifyDataSetChanged();

        });
        if (helper.getLayoutPosition() == position) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

    }
}
