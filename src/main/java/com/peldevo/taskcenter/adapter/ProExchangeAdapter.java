/*
 * Lists product exchange history, one row per DataInfo with its product id, code and edit time. It
 * reuses layout_coinexchange_title, the coin history row layout. The list is kept by reference, so
 * the caller must notify the adapter after changing it.
 */
package com.peldevo.taskcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.taskcenter.model.ProExchangeHistoryInfo;

import java.util.List;

public class ProExchangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ProExchangeHistoryInfo.DataInfo> orderList;

    public ProExchangeAdapter(Context context, List<ProExchangeHistoryInfo.DataInfo> list) {
        this.context = context;
        this.orderList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The coin history layout is reused, so the product fields fill views whose ids name coin
        // fields.
        View view = layoutInflater.inflate(R.layout.layout_coinexchange_title, parent, false);
        ViewHolder0 holder = new ViewHolder0(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        final ProExchangeHistoryInfo.DataInfo entity = orderList.get(position);
        // The cast holds because onCreateViewHolder only ever creates ViewHolder0.
        ViewHolder0 holder=(ViewHolder0) holder1;
        // Concatenating with "" turns each value into text, and a null object becomes "null".
        holder.item_tv_id.setText(""+entity.getProduct_id());
        holder.item_tv_code.setText(""+entity.getCode());
        holder.item_tv_time.setText(""+entity.getEdittime());

        // The divider is hidden on every row.
        holder.item_devider.setVisibility(View.GONE);
    }
    @Override
    public int getItemCount() {
        // A null list throws here, because size() is called on it directly.
        return orderList.size();
    }

    private class ViewHolder0 extends RecyclerView.ViewHolder {
        private TextView item_tv_id, item_tv_code, item_tv_time;
        private View item_devider;

        private ViewHolder0(View view) {
            super(view);
            // The product id goes into the item_tv_coinnum view and the code into item_tv_yuan.
            item_tv_id = (TextView) view.findViewById(R.id.item_tv_coinnum);
            item_tv_code = (TextView) view.findViewById(R.id.item_tv_yuan);
            item_tv_time = (TextView) view.findViewById(R.id.item_tv_time);
            item_devider = (View) view.findViewById(R.id.item_devider);
        }
    }
}
