/*
 * Binds video-watching reward tasks into fixed item_pick_money_task rows, starting from an empty
 * list. Each row has two go icons and only one is visible: the first for cash-reward tasks, the
 * second for the experience task. Both icons are registered as child click targets, so taps reach
 * the owner through BaseQuickAdapter's item-child click callback.
 */
package com.lanvetia.jupaoapp.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.PickMoneyTask;

import java.util.ArrayList;

public class PickMoneyTaskAdapter extends BaseQuickAdapter<PickMoneyTask, BaseViewHolder> {


    public PickMoneyTaskAdapter() {
        super(R.layout.item_pick_money_task, new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder helper, PickMoneyTask item) {


        ImageView goView = helper.getView(R.id.iv_go);
        ImageView goView2 = helper.getView(R.id.iv_go_2);


        // Both icons' selected state mirrors isFinish, so their drawable state reflects whether
        // the task is done.
        goView.setSelected(item.isFinish);
        goView2.setSelected(item.isFinish);

        helper.addOnClickListener(R.id.iv_go);
        helper.addOnClickListener(R.id.iv_go_2);


        TextView tvTitle = helper.getView(R.id.tv_title);

        TextView tvReward = helper.getView(R.id.tv_reward);
        // isRewardMoney picks the variant. The money value is wrapped in a red font tag and
        // rendered through Html.fromHtml.
        if (item.isRewardMoney) {
            tvTitle.setText("看视频赚取收益");
            tvReward.setText(Html.fromHtml("完成观看视频<font color='#fe0f0e'>" + item.money + "</font>现金"));
            goView.setVisibility(View.VISIBLE);
            goView2.setVisibility(View.GONE);
        } else {
            tvTitle.setText("看视频完成任务");
            tvReward.setText(Html.fromHtml("完成观看10个视频得<font color='#fe0f0e'>经验值</font>"));
            goView.setVisibility(View.GONE);
            goView2.setVisibility(View.VISIBLE);
        }


    }
}
