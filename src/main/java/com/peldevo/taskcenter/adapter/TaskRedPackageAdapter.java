/*
 * Shows red-package items, each with a cooldown countdown and a progress bar. An item becomes
 * claimable when its cooldown reaches zero. Claiming it reports activity, restarts the countdown
 * from cdtime and passes the item id to OnInviteListener. The bean's canInvite flag is the state
 * shared by binding, clicks and countdown end. claimTimes remembers local claim moments, so
 * rebinding an item whose now_cdtime still reads 0 recomputes the remaining time instead of
 * showing it as claimable.
 */
package com.peldevo.taskcenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.weight.ZzHorizontalProgressBar;
import com.peldevo.taskcenter.model.TaskCenterBean;
import com.peldevo.taskcenter.util.ActionReportUtil;
import com.peldevo.taskcenter.weight.countdownview.CountdownView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskRedPackageAdapter extends RecyclerView.Adapter<TaskRedPackageAdapter.ViewHolder> {

    private Activity activity;

    private List<TaskCenterBean.TaskDataBean.HongbaosBean> list;

    private OnInviteListener listener;

    private int guest;

    /**
     * Maps itemid to System.currentTimeMillis() at the last claim. Claiming the same item id again
     * overwrites the entry. Items that share an id share one entry.
     */
    private Map<Integer, Long> claimTimes = new HashMap<>();

    public TaskRedPackageAdapter(Activity activity, List<TaskCenterBean.TaskDataBean.HongbaosBean> list, int guest) {
        this.activity = activity;
        this.list = list;
        this.guest = guest;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_redpackage_view, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
       final TaskCenterBean.TaskDataBean.HongbaosBean bean = list.get(position);
       // cdtime is in seconds: it is scaled by 1000 wherever it is compared with or turned into
       // milliseconds.
       final int maxcdtime =bean.getCdtime();
       int leftTime = bean.getNow_cdtime();
        Long claimedAt = claimTimes.get(bean.getItemid());
        // The remaining time is recomputed only when now_cdtime is 0 and a claim was recorded. The
        // result is rounded up and floored at 0. For example, with cdtime 60 and a claim 45.2 s
        // ago, remainingMs is 14800, and (14800+999)/1000 gives 15 s. A claim 70 s ago gives
        // -10000 ms, which becomes 0.
        if (leftTime == 0 && claimedAt != null) {
            long remainingMs = maxcdtime * 1000L - (System.currentTimeMillis() - claimedAt);
            leftTime = (int) Math.max(0, (remainingMs + 999) / 1000);
        }
        // The bar runs from 0 to cdtime and is first set to the elapsed part of the countdown.
        holder.itemRushPb.setMax(maxcdtime);
        // For example, cdtime 60 with 15 s left sets the progress to 45.
        holder.itemRushPb.setProgress(maxcdtime - leftTime);

        if (leftTime == 0) {
            holder.itemTimerCv.setVisibility(View.GONE);
            holder.itemRushPb.setVisibility(View.GONE);
            // The flag is stored on the bean, so it survives recycling and lets the click handler
            // below accept a claim.
            bean.setCanInvite(true);
            holder.itemBgIv.setImageResource(R.drawable.tiny_red_pack_fulled);
        } else if (leftTime > 0) {
            holder.itemTimerCv.setVisibility(View.VISIBLE);
            holder.itemRushPb.setVisibility(View.VISIBLE);
            // Starts counting down from the remaining time converted to milliseconds.
            holder.itemTimerCv.start(leftTime * 1000);
            holder.itemBgIv.setImageResource(R.drawable.tiny_red_pack_un_open);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While canInvite is false, during a countdown, taps are ignored.
                if (bean.isCanInvite()) {
                    ActionReportUtil.activeReport(activity);
                    holder.itemRushPb.setVisibility(View.VISIBLE);
                    holder.itemTimerCv.setVisibility(View.VISIBLE);
                    holder.itemBgIv.setImageResource(R.drawable.tiny_red_pack_un_open);
                    holder.itemRushPb.setProgress(0);
                    // A claim restarts the countdown from the full cdtime with the bar empty.
                    // canInvite is cleared so repeated taps cannot claim twice.
                    holder.itemTimerCv.start(maxcdtime * 1000);
                    bean.setCanInvite(false);
                    // Recording the claim time lets a later bind compute the true remaining time
                    // while the data still reports 0.
                    claimTimes.put(bean.getItemid(), System.currentTimeMillis());

                    if (listener != null) {
                        listener.onInvite(bean.getItemid());
                    }
                }
            }
        });

        // Replaced on every bind, so a recycled timer updates the bean currently bound to this
        // holder.
        holder.itemTimerCv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                holder.itemTimerCv.setVisibility(View.GONE);
                holder.itemRushPb.setVisibility(View.GONE);
                holder.itemBgIv.setImageResource(R.drawable.tiny_red_pack_fulled);
                // Makes the item claimable again without rebinding.
                bean.setCanInvite(true);
            }

            @Override
            public void onPregress(int progress) {
                // The value is treated as time remaining in cdtime's unit, so the bar shows the
                // elapsed part. For example, cdtime 60 and progress 20 set the bar to 40.
                int now_progress = maxcdtime - progress;
                holder.itemRushPb.setProgress(now_progress);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The listener is read at click time, so it can be set after the adapter is attached. While it
     * is null, claims still happen but no one is notified.
     */
    public void setOnInviteListener(OnInviteListener listener) {
        this.listener = listener;
    }

    public interface OnInviteListener {
        void onInvite(int shareId);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private CountdownView itemTimerCv;
        private ZzHorizontalProgressBar itemRushPb;
        private ImageView itemBgIv;

        public ViewHolder(View view) {
            super(view);
            itemTimerCv = (CountdownView) view.findViewById(R.id.item_timer_cv);
            itemRushPb = (ZzHorizontalProgressBar) view.findViewById(R.id.item_rush_pb);
            itemBgIv = (ImageView) view.findViewById(R.id.item_bg_iv);
        }
    }
}
