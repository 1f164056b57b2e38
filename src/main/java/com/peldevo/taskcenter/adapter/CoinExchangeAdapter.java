/*
 * Lists coin exchange history, one row per DataInfo with its coin count, amount and edit time.
 * There is a single view type built from layout_coinexchange_title. The list is held by reference,
 * so its changes appear only after the caller notifies the adapter.
 */
package com.peldevo.taskcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.taskcenter.model.CoinExchangeHistoryInfo;

import java.util.List;

public class CoinExchangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CoinExchangeHistoryInfo.DataInfo> orderList;

    public CoinExchangeAdapter(Context context, List<CoinExchangeHistoryInfo.DataInfo> list) {
        this.context = context;
        this.orderList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The same title layout serves as the row for every entry. The viewType argument is
        // ignored.
        View view = layoutInflater.inflate(R.layout.layout_coinexchange_title, parent, false);
        ViewHolder0 holder = new ViewHolder0(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        final CoinExchangeHistoryInfo.DataInfo entity = orderList.get(position);
        // The cast holds because onCreateViewHolder only ever returns ViewHolder0.
        ViewHolder0 holder=(ViewHolder0) holder1;
        // Concatenating with "" converts the values to text, and a null object becomes "null".
        holder.item_tv_coinnum.setText(entity.getCoins()+"");
        holder.item_tv_yuan.setText(""+entity.getAmount());
        holder.item_tv_time.setText(""+entity.getEdittime());

        // The divider is hidden on every row, including the last.
        holder.item_devider.setVisibility(View.GONE);
    }
    @Override
    public int getItemCount() {
        // A null list throws here, because size() is called without a check.
        return orderList.size();
    }

    private class ViewHolder0 extends RecyclerView.ViewHolder {
        private TextView item_tv_coinnum, item_tv_yuan, item_tv_time;
        private View item_devider;

        private ViewHolder0(View view) {
            super(view);
            item_tv_coinnum = (TextView) view.findViewById(R.id.item_tv_coinnum);
            item_tv_yuan = (TextView) view.findViewById(R.id.item_tv_yuan);
            item_tv_time = (TextView) view.findViewById(R.id.item_tv_time);
            item_devider = (View) view.findViewById(R.id.item_devider);
        }
    }
}
