/*
 * Binds a list of AppInfo entries to rows inflated from item_appmanage, showing each app's icon
 * and name. The adapter keeps the caller's list by reference and reads it on every bind and count.
 * Callers that change the list must notify the adapter themselves.
 */
package com.peldevo.taskcenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.model.AppInfo;

import java.util.List;

public class AppinfoAdapter extends RecyclerView.Adapter<AppinfoAdapter.ViewHolder> {

    private Activity activity;

    private List<AppInfo> list;

    public AppinfoAdapter(Activity activity, List<AppInfo> list ) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_appmanage, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes straight into the list, so the list must not shrink without a notify
        // call.
        final AppInfo info=list.get(position);
        // An exception while reading or setting the icon is printed, and the row still gets its
        // name below.
        try{
            // With a null icon the image is cleared, so a recycled row does not keep the
            // previous app's icon.
            if (null != info.getAppIcon()){
                holder.iv_junk_icon.setImageDrawable(info.getAppIcon());
            } else {
                holder.iv_junk_icon.setImageDrawable(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Concatenating with "" turns a null name into the text "null" rather than throwing.
        holder.tv_junk_label.setText(""+info.getAppName());

    }

    @Override
    public int getItemCount() {
        // A null list throws here, since size() is called on it directly.
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_junk_icon;
        private TextView tv_junk_label,tv_junk_advice;

        public ViewHolder(View view) {
            super(view);
            // tv_junk_advice is looked up alongside the others, but onBindViewHolder sets only the
            // icon and the label.
            iv_junk_icon = (ImageView) view.findViewById(R.id.iv_junk_icon);
            tv_junk_label = (TextView) view.findViewById(R.id.tv_junk_label);
            tv_junk_advice = (TextView) view.findViewById(R.id.tv_junk_advice);
        }
    }
}
