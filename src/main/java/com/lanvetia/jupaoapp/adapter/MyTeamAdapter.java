/*
 * Lists team members from TeamBean items. Each row shows the avatar, a grade label with its
 * colored background, registration time, team counts and power, the user id, and an activity tag
 * for anyone active within the last three days. Whether the phone number is shown is stored on
 * each item as isShowPhone, so it survives view recycling. Tapping the phone icon flips that flag
 * and redraws the list, and long-pressing the number copies it to the clipboard.
 */
package com.lanvetia.jupaoapp.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.TeamBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<TeamBean, BaseViewHolder> {

    private int widthPx;

    public MyTeamAdapter(int layoutResId, List<TeamBean> data) {
        super(layoutResId, data);
        this.widthPx = widthPx;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamBean item) {
        ImageUtil.loadHeader((CircleImageView) helper.getView(R.id.image_top), item.getHead_pic());
        final TextView tvPhone = helper.getView(R.id.tv_phone);
        ImageView iv_phone = helper.getView(R.id.iv_phone);

        // The flag lives on the data item rather than the view, so a recycled row shows or hides
        // the number according to its current item.
        if (item.isShowPhone) {
            tvPhone.setVisibility(View.VISIBLE);
        } else {
            tvPhone.setVisibility(View.GONE);
        }
        // The grade is turned into a string before matching. Grades 1 to 8 get a title and
        // background; any other value clears both, with 0 meaning no background resource.
        switch ("" + item.getGrade()) {
            case "1":
                helper.setText(R.id.tv_grade, "士兵");
                helper.setBackgroundRes(R.id.tv_grade, R.drawable.team_grade_bg_1);
                break;
            case "2":
                helper.setText(R.id.tv_grade, "VIP");
                helper.setBackgroundRes(R.id.tv_grade, R.drawable.team_grade_bg_2);
                break;
            case "3":
                helper.setText(R.id.tv_grade, "排长");
                helper.setBackgroundRes(R.id.tv_grade, R.drawable.team_grade_bg_3);
                break;
            case "4":
                helper.setText(R.id.tv_grade, "连长");
                helper.setBackgroundRes(R.id.tv_grade, R.drawable.team_grade_bg_4);
                break;
            case "5":
                helper.setText(R.id.tv_grade, "团长");
                helper.setBackgroundRes(R.id.tv_grade, R.drawable.team_grade_bg_5);
                break;
            case "6":
                helper.setText(R.id.tv_grade, "师长");
                helper.setBackgroundRes(R.id.tv_grade, R.drawable.team_grade_bg_6);
                break;
            case "7":
                helper.setText(R.id.tv_grade, "司令");
                helper.setBackgroundRes(R.id.tv_grade, R.drawable.team_grade_bg_7);
                break;
            case "8":
                helper.setText(R.id.tv_grade, "合伙人");
                helper.setBackgroundRes(R.id.tv_grade, R.drawable.team_grade_bg_8);
                break;
            default:
                helper.setText(R.id.tv_grade, "");
                helper.setBackgroundRes(R.id.tv_grade, 0);
                break;
        }

        helper.setText(R.id.tv_name, item.getNickname());
        tvPhone.setText(item.getMobile());
        helper.setText(R.id.tv_time, "注册时间：" + TimeUtils.timeStamp2Date(item.getReg_time(), "yyyy-MM-dd"));
        helper.setText(R.id.tv_count, "团队人数：" + item.getTotal_number());
        helper.setText(R.id.tv_total_power, "团队动力值：" + item.getTotal_power());
        helper.setText(R.id.tv_zt_count, "直推人数：" + item.getUnderling_number());
        helper.setText(R.id.tv_zt_real_count, "实名总人数：" + item.getTotal_auth_number());
        // A null power shows an empty value instead of the text "null".
        helper.setText(R.id.tv_power, "动力值（个人基础)：" + (item.getPower() == null ? "" : item.getPower()));
        // A last_time of "0" means no recorded activity and leaves the date blank; any other value
        // is formatted as a timestamp.
        helper.setText(R.id.tv_last_time, "最近活跃时间：" + ("0".equals(item.getLast_time()) ? "" : TimeUtils.timeStamp2Date(item.getLast_time(), "yyyy-MM-dd HH:mm")));


        helper.setText(R.id.tv_code, item.getUser_id() + "");

        View tag_active = helper.getView(R.id.tag_active);
        // The activity tag appears only when isActive sees a last activity less than three whole
        // days ago.
        if (isActive(item.getLast_time())) {
            tag_active.setVisibility(View.VISIBLE);
        } else {
            tag_active.setVisibility(View.GONE);

        }

        // Toggles this item's own flag and redraws every row, so the next convert shows or hides
        // the number.
        iv_phone.setOnClickListener((View view) -> {
            item.isShowPhone = !item.isShowPhone;
            notifyDataSetChanged();
        });

        // A long press copies the displayed number and confirms with a toast. It returns true so
        // the long press is consumed.
        tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Uses the android.content ClipboardManager above API 11, and the older
                // android.text one otherwise.
                if (Build.VERSION.SDK_INT > 11) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", tvPhone.getText());
                    cm.setPrimaryClip(mClipData);
                } else {
                    android.text.ClipboardManager cm2 = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm2.setText(tvPhone.getText());
                }
                ToastUtils.showShort("复制成功");
                return true;
            }
        });

    }

    /**
     * last_active_time is in seconds and is multiplied by 1000 to compare with the current time in
     * milliseconds. Whole days come from integer division, and abs makes a future time count as
     * well. For example, 2.9 days ago gives 2 (active), while exactly 3 days gives 3 (inactive).
     * "0" or an empty string returns false, and a non-numeric value makes Long.parseLong throw
     * NumberFormatException.
     */
    private boolean isActive(String last_active_time) {
        if ("0".equals(last_active_time)) {
            return false;
        } else {
            if (TextUtils.isEmpty(last_active_time)) {
                return false;
            }
            long millis = System.currentTimeMillis();
            long lastTime = Long.parseLong(last_active_time) * 1000;
            long day = Math.abs((millis - lastTime) / (1000 * 60 * 60 * 24));
            if (day < 3) {
                return true;
            } else {
                return false;
            }
        }
    }
}
