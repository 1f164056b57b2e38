/*
 * Shows a list of orders as cards, each with status text, total, an optional diamond amount and a
 * nested list of the order's goods. Each card also has up to three action buttons whose labels and
 * visibility depend on the numeric order status. A tap on a button becomes an action tag plus the
 * card's layout position, passed to the IListener given through setiListener. The tag depends on
 * both the button and the status. setiListener must be called before any tap, because the click
 * handlers call the listener without a null check.
 */
package com.lanvetia.jupaoapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.base.CommonAdapter;
import com.lanvetia.jupaoapp.adapter.base.ViewHolder;
import com.lanvetia.jupaoapp.entity.OrderListBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.widget.ListViewHeight;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {


    /**
     * Receives button actions; it stays null until setiListener is called.
     */
    private IListener iListener;

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    public OrderListAdapter(int layoutResId, List<OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean item) {


        // The nested goods list is disabled and made non-clickable so its rows do not react to
        // presses themselves.
        ListViewHeight listView = holder.getView(R.id.list_view);
        listView.setEnabled(false);
        listView.setPressed(false);
        listView.setClickable(false);

        TextView cancelView = holder.getView(R.id.tv_cancel);
        TextView payView = holder.getView(R.id.tv_pay);
        TextView diamondView = holder.getView(R.id.tv_diamond);
        TextView deleteView = holder.getView(R.id.tv_del);
        LinearLayout btnLayout = holder.getView(R.id.ll_btn);

        //1待付款2待发货3待收货4已收货5已取消6已作废9已完成
        holder.setText(R.id.tv_order_sn, "订单号：" + item.getOrder_sn());
        // Maps the status code to a label, so 3 becomes 待收货. Any code outside 1–6 and 9, such as
        // 7, falls to 无效订单.
        holder.setText(R.id.tv_status, item.getOrder_status() == 1 ? "待付款" :
                item.getOrder_status() == 2 ? "待发货" :
                        item.getOrder_status() == 3 ? "待收货" :
                                item.getOrder_status() == 4 ? "已收货" :
                                        item.getOrder_status() == 5 ? "已取消" :
                                                item.getOrder_status() == 6 ? "已作废" :
                                                        item.getOrder_status() == 9 ? "已完成" : "无效订单");
        holder.setText(R.id.tv_price, item.getTotal_amount() + "");

        LinearLayout diamondLayout = holder.getView(R.id.ll_diamond);

        // Only a diamond string that parses to more than zero shows the block; "0" hides it.
        if (Double.valueOf(item.getDiamond()) > 0) {
            diamondLayout.setVisibility(View.VISIBLE);

            diamondView.setText(item.getDiamond());
        } else {
            diamondLayout.setVisibility(View.GONE);
        }

        // A new inner ListAdapter is built on every bind, filled with this order's goods and the
        // item_order_list_item row layout.
        listView.setAdapter(new ListAdapter(mContext, item.getGoods(), R.layout.item_order_list_item));

        // Status 1 shows cancel and pay, 2 only pay, and 3 cancel and pay relabelled for logistics
        // and receipt. Status 5 and 6 show only delete, and 9 shows all three. Status 4 and any
        // other code hide the whole button bar. Case 2 leaves the cancel text unchanged because
        // that view is hidden.
        switch (item.getOrder_status()) {
            case 1:
                cancelView.setVisibility(View.VISIBLE);
                payView.setVisibility(View.VISIBLE);
                btnLayout.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
                cancelView.setText("取消订单");
                payView.setText("去付款");
                break;
            case 2:
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.VISIBLE);
                btnLayout.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
                payView.setText("提醒发货");
                break;
            case 3:
                cancelView.setVisibility(View.VISIBLE);
                payView.setVisibility(View.VISIBLE);
                btnLayout.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
                cancelView.setText("查看物流");
                payView.setText("确认收货");
                break;
            case 5:
            case 6:
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                btnLayout.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setText("删除订单");
                break;
            case 9:
                cancelView.setVisibility(View.VISIBLE);
                payView.setVisibility(View.VISIBLE);
                btnLayout.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                cancelView.setText("联系客服");
                payView.setText("去逛逛");
                deleteView.setText("删除订单");
                break;
            default:
                cancelView.setVisibility(View.GONE);
                payView.setVisibility(View.GONE);
                btnLayout.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                break;
        }
        // The status is read from the bound item at click time. Cancel sends 0 for status 1, 2 for
        // 3 and 4 for 9. Pay sends 1 for 1, 5 for 2, 3 for 3 and 6 for 9. Delete sends 7 for 5, 6
        // and 9. Other statuses send nothing. For example, tapping pay on a status 3 card at
        // position 4 calls onChange(3, 4).
        cancelView.setOnClickListener(v -> {

            switch (item.getOrder_status()) {
                case 1:
                    iListener.onChange(0, holder.getLayoutPosition());
                    break;
                case 3:
                    iListener.onChange(2, holder.getLayoutPosition());
                    break;
                case 9:
                    iListener.onChange(4, holder.getLayoutPosition());
                    break;
                default:
                    break;
            }
        });
        deleteView.setOnClickListener(v -> {

            switch (item.getOrder_status()) {
                case 5:
                case 6:
                case 9:
                    iListener.onChange(7, holder.getLayoutPosition());
                    break;
                default:
                    break;
            }
        });
        payView.setOnClickListener(v -> {

            switch (item.getOrder_status()) {
                case 1:
                    iListener.onChange(1, holder.getLayoutPosition());
                    break;
                case 2:
                    iListener.onChange(5, holder.getLayoutPosition());
                    break;
                case 3:
                    iListener.onChange(3, holder.getLayoutPosition());
                    break;
                case 9:
                    iListener.onChange(6, holder.getLayoutPosition());
                    break;
            }
        });

    }

    /**
     * Callback for order card actions. The tag follows the button/status table in convert, and
     * position is the holder's layout position when the tap happens.
     */
    public interface IListener {

        void onChange(int tag, int position);

    }

    /**
     * Binds each goods line inside an order card, using the same fields and the same
     * positive-diamond rule as the order details rows.
     */
    class ListAdapter extends CommonAdapter<OrderListBean.GoodsBean> {

        ListAdapter(Context context, List<OrderListBean.GoodsBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, OrderListBean.GoodsBean item) {
            ImageView goodsImage = holder.getView(R.id.goods_image);
            ImageUtil.loadErrorImageView(mContext, item.getOriginal_img(), goodsImage);
            holder.setText(R.id.goods_name, item.getGoods_name());
            holder.setText(R.id.goods_key, item.getSpec_key_name() + " 数量：" + item.getGoods_num());
            holder.setText(R.id.goods_price, item.getGoods_price());

            // A zero or negative diamond value hides ll_diamond.
            if (Double.valueOf(item.getDiamond()) > 0) {
                holder.getView(R.id.ll_diamond).setVisibility(View.VISIBLE);

                holder.setText(R.id.tv_diamond, item.getDiamond() + "");
            } else {
                holder.getView(R.id.ll_diamond).setVisibility(View.GONE);

            }

        }
    }


}
