/*
 * Shows a list of game and task tiles in a RecyclerView, with each row's `itemid` choosing its
 * layout, its grid width and what a tap does. `getItemViewType` maps itemid 48 to the chat layout
 * and every other id to the tile layout. `onCreateViewHolder` inflates the layout for that type.
 * `onBindViewHolder` loads the tile icon and installs a click handler. The handler reports the
 * tap, then routes it by action and itemid. The span lookup installed on attach reads the same
 * list, so it and the view types stay in step only while the list keeps its order.
 */
package com.peldevo.taskcenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.activity.IdiomGameActivity;
import com.peldevo.scenemodule.util.HttpParamUtils;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.Utils;
import com.peldevo.taskcenter.model.TaskCenterBean;
import com.peldevo.taskcenter.util.ActionReportUtil;
import com.peldevo.taskcenter.util.CommonClickUtils;
import com.peldevo.taskcenter.util.GlideLoadUtils;

import java.util.List;

public class TaskSceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Shared by the span lookup, view typing and binding; a null list yields zero items, so none
     * of the position lookups run.
     */
    private List<TaskCenterBean.TaskDataBean.GamesBean> list;

    public TaskSceneAdapter(Activity activity, List<TaskCenterBean.TaskDataBean.GamesBean> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * The span rule is installed only if a GridLayoutManager is already set when the adapter
     * attaches. Ids 48 and 10001 fill a whole row and the rest take one span, e.g. with span count
     * 4, a 48 row spans 4 and other tiles sit four to a row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (list!=null){
                        if (list.get(position).getItemid()==48|| list.get(position).getItemid()==10001){
                            return gridManager.getSpanCount();
                        }else {
                            return 1;
                        }
                    }else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Type codes produced by getItemViewType and matched when creating and binding holders.
     */
    public int typeChat = 1;

    public int typeNomal = 0;
    public int typeAd = 2;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType==typeNomal){
            View v = LayoutInflater.from(activity).inflate(R.layout.item_taskcenter_scene, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }
        else if (viewType==typeChat){
            View v = LayoutInflater.from(activity).inflate(R.layout.leto_mgc_me_reward_chat, parent, false);

            ChatHolder chatHolder = new ChatHolder(v);
            return chatHolder;

        }
        else if (viewType==typeAd){
            View v = LayoutInflater.from(activity).inflate(R.layout.item_press_ad, parent, false);
            ViewHolder3 chatHolder = new ViewHolder3(v);
            return chatHolder;
        }else {
            return new ViewHolder(null);
        }




    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // The type is recomputed from the position rather than read from the holder, and it
        // matches the holder because both come from the same itemid.
        int type = getItemViewType(position);

        if (type==typeNomal){
            final TaskCenterBean.TaskDataBean.GamesBean bean = list.get(position);

            // The icon is reloaded on every bind, because a recycled holder still shows the
            // previous tile's image.
            GlideLoadUtils.getInstance().glideLoad(activity,bean.getIcon(),((ViewHolder)holder).itemGameIv);
            // The listener is replaced on each bind so it captures this position's bean, not the
            // one the holder was first bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Every tap is reported first, including action 100, which then does
                        // nothing else.
                        ActionReportUtil.activeReport(activity);

                        int action = bean.getAction();
                        String actionValue = bean.getActionvalue();
                        int itemId = bean.getItemid();

                        LogUtil.e("action=" + action + "  actionValue=" + actionValue + "  itemId=" + itemId);

                        switch (action) {
                            case 100:
                                break;
                            default:

                                // itemid 44 opens a header-less web page with the common
                                // parameters passed as query argument b, itemid 42 starts the
                                // idiom game in a new task, and any other id hands action and
                                // value to the shared click router.
                                if (itemId==44){//刮刮乐特殊处理
                                    String gameUrl = String.format("http://tasks.example/index.php/guaka?backshow=1&b=%s", HttpParamUtils.initCommonParam(activity));
                                    Utils.gotoNoHeaderWebActivity(activity,gameUrl,false);
                                }
                                else if (itemId==42){
                                    Intent intent = new Intent(activity, IdiomGameActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }else {
                                    CommonClickUtils.itemCommonClick(activity, bean.getAction(), bean.getActionvalue());
                                }




                                break;
                        }

                    } catch (Exception e) {
                        // Any exception in reporting or navigation is printed and swallowed, so a
                        // failed tap leaves the screen as it was instead of crashing.
                        e.printStackTrace();
                    }
                }
            });

        }else if (type==typeChat){
            ChatHolder chatHolder = (ChatHolder) holder;

        }









    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {



        // Only 48 becomes the chat type; 10001 spans the full row (see the span lookup) but still
        // uses the tile layout.
        int itemId = list.get(position).getItemid();




        if (itemId==48){
            return typeChat;
        }else if (itemId==48){
            return typeChat;
        }else {
            return typeNomal;
        }

    }

    /**
     * Holds only the icon view of the tile layout.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView itemGameIv;


        public ViewHolder(View itemView) {
            super(itemView);

            itemGameIv = itemView.findViewById(R.id.item_game_iv);


        }
    }

    /**
     * Looks up the ad container and divider in the ad row layout.
     */
    private class ViewHolder3 extends RecyclerView.ViewHolder {
        private ViewGroup ad_container;
        private View divider;


        private ViewHolder3(View itemView) {
            super(itemView);
            ad_container = (ViewGroup) itemView.findViewById(R.id.ad_container);
            divider =  itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Looks up the chat row views; binding casts to this holder but sets nothing, so the row shows
     * its layout as inflated.
     */
    private class ChatHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_chat_root;
         TextView leto_chat_tip;
         ProgressBar leto_chat_progress;
         RecyclerView recyclerView;

         View  split_space;
        public ChatHolder(View itemView) {
            super(itemView);

            layout_chat_root = itemView.findViewById(R.id.layout_chat_root);
            leto_chat_tip = itemView.findViewById(R.id.leto_chat_tip);
            leto_chat_progress = itemView.findViewById(R.id.leto_chat_progress);

            recyclerView = itemView.findViewById(R.id.recyclerView);
            split_space = itemView.findViewById(R.id.split_space);

        }
    }
}
