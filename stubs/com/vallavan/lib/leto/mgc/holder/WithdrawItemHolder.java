// Small replacement of the Leto game SDK's withdraw point cell for this project: one withdraw point
// in the exchange grid, built in code.
package com.vallavan.lib.leto.mgc.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.leto.mgc.bean.WithdrawItem;

public class WithdrawItemHolder extends RecyclerView.ViewHolder {

    private final TextView text;

    private WithdrawItemHolder(TextView view) {
        super(view);
        text = view;
    }

    public static WithdrawItemHolder create(Context context) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WithdrawItemHolder(view);
    }

    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /** Shows the point's price; the selected one is marked. The tag holds the position for the click. */
    public void bind(WithdrawItem item, int position) {
        text.setText(String.format("%.2f元", item.getPrice()));
        text.setTextColor(item.isSelected() ? Color.WHITE : Color.parseColor("#333333"));
        text.setBackgroundColor(item.isSelected() ? Color.parseColor("#FF9500") : Color.parseColor("#EEEEEE"));
        itemView.setTag(position);
    }
}
