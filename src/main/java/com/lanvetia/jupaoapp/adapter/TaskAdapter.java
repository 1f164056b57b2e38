/*
 * Binds task cards that show power, period, diamond cost and output, daily steps and quota, and
 * wires a claim button whose clicks go to the ITask callback set through setiTask. The button
 * state is decided in two passes: first by whether the quota is used up, with the task id choosing
 * the background, and then task ids 1 and 2 are restyled again, id 2 according to the stored VIP
 * flag. Task 1 swaps the button for an image that opens a dialog, and the active-score line shows
 * only when a score is required.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.Task;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.view.BaseDialog;

import java.util.List;

public class TaskAdapter  extends BaseQuickAdapter<Task, BaseViewHolder> {

    /**
     * The click listener reads this field at click time, so setting it after the rows are bound
     * still takes effect.
     */
    private ITask iTask;
    private int widthPx;

    public void setiTask(ITask iTask) {
        this.iTask = iTask;
    }

    /**
     * Called with the bound task when its button is tapped.
     */
    public interface ITask{
        void onReceive(Task task);
    }

    public TaskAdapter(int layoutResId, List<Task> data, int widthPx) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }

    @Override
    protected void convert(BaseViewHolder helper, Task item) {
        TextView tv_btn = helper.getView(R.id.tv_btn);
        helper.setText(R.id.tv_status,item.getName());
        helper.setText(R.id.tv_power,"动力值："+item.getPower() +" 周期：" +item.getPeriod()+"天");
        helper.setText(R.id.tv_need,"任务所需钻石："+item.getCost_diamond()+"枚");
        helper.setText(R.id.tv_all,"总共奖励钻石："+item.getOutput_diamond()+"枚");
        helper.setText(R.id.tv_sept,"每日所需步数："+item.getSteps()+"步");

        TextView tv_task_num = helper.getView(R.id.tv_task_num);
        ImageView image_ad = helper.getView(R.id.image_ad);


        helper.setText(R.id.tv_exp,"赠送经验："+item.getExp());
        // The listener is set on every bind, which replaces the one left by any earlier item this
        // recycled view held.
        tv_btn.setOnClickListener(v -> iTask.onReceive(item));
        tv_task_num.setText("任务数量：" +item.getReceive_num()+"/"+item.getTask_num());
        // The quota check compares the total task count with the received count parsed from its
        // string form; for example, task_num 5 with receive_num "5" disables the button and gives
        // it the grey background.
        if (item.getTask_num() <= Integer.valueOf(item.getReceive_num())){
            tv_btn.setEnabled(false);
            tv_btn.setText("兑换");
            tv_btn.setVisibility(View.VISIBLE);
            image_ad.setVisibility(View.GONE);
            tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.view_circular_gry));
        }else {
            // These defaults re-enable the button and hide the ad image before the switch styles
            // it by task id; ids outside 1 to 10 keep whatever background the view already had.
            tv_btn.setEnabled(true);
            tv_btn.setText("兑换");
            tv_btn.setVisibility(View.VISIBLE);
            image_ad.setVisibility(View.GONE);
            switch (item.getTask_id()){
                // Task 1 is not claimed through the button, so the button is hidden and the ad
                // image is shown instead.
                case 1:
                    tv_btn.setEnabled(false);
                    tv_btn.setVisibility(View.GONE);
                    image_ad.setVisibility(View.VISIBLE);
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.view_circular_gry));
                    break;
                case 2:
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_tow));
                    break;
                case 3:
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_three));
                    break;
                case 4:
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_four));
                    break;
                case 5:
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_five));
                    break;
                case 6:
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_six));
                    break;
                case 7:
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_seven));
                    break;
                case 8:
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_eight));
                    break;
                case 9:
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_nine));
                    break;
                case 10:
                    tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_ten));
                    break;
            }
        }
        // This runs after the quota branch, so for task 2 the VIP flag decides the button text,
        // enabled state and background even when the quota is used up.
        if (item.getTask_id() == 2){
                tv_task_num.setVisibility(View.GONE);
            //是否为vip
            if ("1".equals(SharePreUtil.getStringData(mContext,"is_vip","0"))){
                tv_btn.setText("已购买");
                tv_btn.setEnabled(false);
                tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.view_circular_gry));
            }else {
                tv_btn.setText("去购买");
                tv_btn.setEnabled(true);
                tv_btn.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_tow));
            }
            // The experience line is shown only for task 2 and hidden for every other task.
            helper.setVisible(R.id.tv_exp,true);
        }else {
            if (item.getTask_id() == 1){
                tv_task_num.setVisibility(View.GONE);
            }else {
                tv_task_num.setVisibility(View.VISIBLE);
            }
            helper.setVisible(R.id.tv_exp,false);
        }

        // This listener is set on every row, but the image is visible only for task 1 while it
        // still has quota left.
        image_ad.setOnClickListener(v -> {
            BaseDialog baseDialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_success);
            baseDialog.setText(R.id.tv_title, "实名认证，赠送一个成长任务！");
            baseDialog.getView(R.id.tv_sub).setOnClickListener(view -> baseDialog.dismiss());
        });

        TextView textView = helper.getView(R.id.tv_active_value);
        // A score of 0 means none is required, so the line is hidden.
        if (item.active_score == 0){
            textView.setVisibility(View.GONE);
        }else {
            textView.setText("所需活跃值：" + item.active_score);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
