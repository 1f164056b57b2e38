/*
 * Renders a row of daily sign-in cells from a `SignBean`, where each entry of its info list is one
 * day. The user's `sign_day` and `is_sign` decide which cells are greyed as signed and which one
 * reads "今天". `setParams` computes a fixed cell width that `onCreateViewHolder` applies to each
 * new cell. It must therefore run before holders are created. `setData` swaps the bean but
 * triggers no redraw.
 */
package com.peldevo.taskcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.taskcenter.model.TaskCenterBean;
import com.peldevo.taskcenter.util.ScreenUtils;

public class TaskSignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate cells, convert dp to px and resolve colours.
     */
    public Context context;
    private TaskCenterBean.TaskDataBean.SignBean signBean;
    /**
     * Stays 0 until setParams runs, so cells created earlier get zero width.
     */
    private  int itemWidth =0;


    /**
     * The id equals the position, so it names a slot rather than a particular day.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout_root;
        private ImageView leto_picture;
        private TextView leto_picture_coin; // 现金红包或金币数
        private TextView tv_dayindex;// 多少天
        private LinearLayout leto_ll_video_tag;
        private ImageView leto_ll_video_tag_arrow;
        private TextView leto_video_multiple;

        private ImageView img_sign_state;

        /**
         * The view fields are filled in by onCreateViewHolder rather than here.
         */
        private ViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Subtracts 80 px and 8 dp from the screen width and splits the rest evenly. For example, if 8
     * dp converts to 24 px, a width of 1080 with 7 columns gives (1080-80-24)/7 = 139 after
     * integer division. A columnCount of 0 throws.
     */
    public void setParams(int mScreenWidth,int columnCount){

        itemWidth = (mScreenWidth - 80 - ScreenUtils.dip2px(context,8)) / columnCount;
    }


    /**
     * Only replaces the reference; the list shows the new data after the caller notifies the
     * adapter.
     */
    public void setData(TaskCenterBean.TaskDataBean.SignBean signBean) {
        this.signBean = signBean;
    }

    public TaskSignAdapter(Context context, TaskCenterBean.TaskDataBean.SignBean signBean) {
        this.context = context;
        this.signBean = signBean;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_taskcenter_signin, parent, false);

        ViewHolder gv = new ViewHolder(v);
        gv.leto_picture = v.findViewById(R.id.leto_picture);
        gv.leto_picture_coin = v.findViewById(R.id.leto_picture_coin);
        gv.tv_dayindex = v.findViewById(R.id.tv_dayindex);
        gv.leto_ll_video_tag = v.findViewById(R.id.leto_ll_video_tag);
        gv.leto_ll_video_tag_arrow = v.findViewById(R.id.leto_ll_video_tag_arrow);
        gv.leto_video_multiple = v.findViewById(R.id.leto_video_multiple);
        gv.item_layout_root = v.findViewById(R.id.item_layout_root);
        gv.img_sign_state = v.findViewById(R.id.img_sign_state);

        // The width is fixed at creation, so a later setParams call only affects holders created
        // afterwards.
        ViewGroup.LayoutParams layoutParams = gv.item_layout_root.getLayoutParams();
        layoutParams.width = itemWidth;
        gv.item_layout_root.setLayoutParams(layoutParams);

        return gv;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskCenterBean.TaskDataBean.SignBean.InfoBean info = signBean.getInfo().get(position);
        ViewHolder gv = (ViewHolder) holder;

        // Every view is reset to its default first, because a recycled cell may still show another
        // day's state.
        gv.tv_dayindex.setText(info.getNum() + "天");
        gv.tv_dayindex.setTextColor(context.getResources().getColor(R.color.tv_signitem_883D26));
        gv.leto_picture.setImageResource(R.mipmap.common_ic_coin_popup);
        gv.leto_ll_video_tag.setVisibility(View.INVISIBLE);
        gv.leto_ll_video_tag_arrow.setVisibility(View.INVISIBLE);

        // The amount text is always filled in but is shown only for type 1 (coins); other types
        // show the cash icon with no amount.
        gv.leto_picture_coin.setVisibility(View.GONE);
        gv.leto_picture_coin.setText("+" + String.valueOf(info.getAct_min_amount()));
        if (info.getType() == 1) {
            //金币
            gv.leto_picture_coin.setVisibility(View.VISIBLE);
            gv.leto_picture.setImageResource(R.mipmap.common_ic_coin_popup);
        } else {
            //现金
            gv.leto_picture.setImageResource(R.drawable.rmb_red);
        }

        int beiNum = info.getIs_bei();

        // The multiplier tag appears only above 1, e.g. is_bei 2 shows "2", while 0 or 1 leaves it
        // hidden.
        if (beiNum > 1) {
            gv.leto_ll_video_tag.setVisibility(View.VISIBLE);
            gv.leto_ll_video_tag_arrow.setVisibility(View.VISIBLE);
            gv.leto_video_multiple.setText(String.valueOf(beiNum));
        }

        //处理是否签到
        //早于当前签到天数，或等于当前签到天数但今天还没签到的，显示为已签
        if (info.getNum() < signBean.getUser().getSign_day() || info.getNum() == signBean.getUser().getSign_day() && signBean.getUser().getIs_sign() != 1) {
            gv.leto_ll_video_tag.setVisibility(View.INVISIBLE);
            gv.leto_ll_video_tag_arrow.setVisibility(View.INVISIBLE);

            gv.tv_dayindex.setText("已签");
            gv.tv_dayindex.setTextColor(context.getResources().getColor(R.color.tv_signitem_883D26));

            gv.img_sign_state.setVisibility(View.VISIBLE);

            if (info.getType() == 1) {
                //金币
                gv.leto_picture.setImageResource(R.drawable.coin_gray);
            } else {
                //现金
                gv.leto_picture.setImageResource(R.drawable.rmb_gray);
            }

        } else {
            gv.img_sign_state.setVisibility(View.INVISIBLE);
        }
        // Runs after the signed check and overrides the day text; the matching day is never in the
        // greyed branch, because that branch excludes it when is_sign is 1.
        if (signBean.getUser().getIs_sign() == 1 && signBean.getUser().getSign_day() == info.getNum()) {
            gv.tv_dayindex.setText("今天");
        }
    }

    @Override
    public int getItemCount() {
        // A null bean or a null info list both yield no cells.
        return signBean == null ? 0 : signBean.getInfo() == null ? 0 : signBean.getInfo().size();
    }
}
