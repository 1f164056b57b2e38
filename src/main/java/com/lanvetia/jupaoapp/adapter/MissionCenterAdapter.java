/*
 * Renders the user's task list from MyTaskListBean items. Most fields come from the nested task:
 * name, power, period, diamond cost and reward, daily steps and experience. Start and end times
 * come from the item itself, formatted with TimeUtils. The status code becomes a label, the task's
 * id chooses one of ten background drawables, and the item's own task_id decides whether the
 * experience line is visible.
 */
package com.lanvetia.jupaoapp.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.MyTaskListBean;
import com.lanvetia.jupaoapp.utils.TimeUtils;

import java.util.List;

public class MissionCenterAdapter extends BaseQuickAdapter<MyTaskListBean, BaseViewHolder> {

    private int widthPx;

    public MissionCenterAdapter(int layoutResId, List<MyTaskListBean> data, int widthPx) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyTaskListBean item) {

        LinearLayout linearLayout = helper.getView(R.id.ll_item);

        helper.setText(R.id.tv_status, item.getTask().getName());
        // Power and period are joined into one line, with the period given in days.
        helper.setText(R.id.tv_time, "动力值：" + item.getTask().getPower() + "  周期：" + item.getTask().getPeriod() + "天");

        helper.setText(R.id.tv_diamond_need, "任务所需钻石：" + item.getTask().getCost_diamond()+"枚");

        // The start and end timestamps pass through TimeUtils.timeStamp2Date with a pattern that
        // shows seconds, for example "2019.01.02 08:00:00".
        helper.setText(R.id.tv_start_time, "开始：" + TimeUtils.timeStamp2Date(item.getStart_time(), "yyyy.MM.dd HH:mm:ss"));

        helper.setText(R.id.tv_diamond_all, "总共奖励钻石：" + item.getTask().getOutput_diamond()+"枚");

        helper.setText(R.id.tv_end_time, "结束：" + TimeUtils.timeStamp2Date(item.getEnd_time(), "yyyy.MM.dd HH:mm:ss"));

        helper.setText(R.id.tv_day_step, "每日所需步数：" + item.getTask().getSteps()+"步");

        // The default label covers status 1 and any code other than 0 or 2.
        String typeStr = "未完成";


        int status = item.getStatus();
        if (status == 0) {
            //进行中
            typeStr = "进行中";
        } else if (item.getStatus() == 1) {
            //未完成
        } else if (item.getStatus() == 2) {
            //已完成
            typeStr = "已完成";
        }
        helper.setText(R.id.tv_activity_type, typeStr);

        //经验值
        helper.setText(R.id.tv_exp,"赠送经验值："+item.getTask().getExp());

        // Task ids 1 to 10 each map to their own background. Any other id sets no background,
        // leaving whatever the view already had.
        switch (item.getTask().getTask_id()){
            case 1:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_one));
                break;
            case 2:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_tow));
                break;
            case 3:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_three));
                break;
            case 4:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_four));
                break;
            case 5:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_five));
                break;
            case 6:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_six));
                break;
            case 7:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_seven));
                break;
            case 8:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_eight));
                break;
            case 9:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_nine));
                break;
            case 10:
                linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.task_item_list_ten));
                break;
        }

        // Visibility is decided by task_id on the item itself, not by the nested task's id used in
        // the switch above. Only 2 shows the experience line.
        if (item.getTask_id()==2){
            helper.setVisible(R.id.tv_exp,true);
        }else {
            helper.setVisible(R.id.tv_exp,false);
        }

    }
}
