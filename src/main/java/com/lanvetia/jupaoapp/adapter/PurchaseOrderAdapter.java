/*
 * Binds trade orders into list rows and picks one of two row layouts from the constructor's type.
 * Type 2 shows the seller's payee details and any other value shows the buyer. For each order,
 * convert first resets shared row state, then switches on status 0, 1, 2 or 9 to set the status
 * text, contact views and the two buttons. The buttons never change the order themselves: they
 * report an action code and the row position through IListener. Statuses 1 and 2 run a countdown
 * that is kept in the status view's tag.
 */
package com.lanvetia.jupaoapp.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.UserTradeBean;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.TimeTools;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.TimerFMUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;

import java.util.List;

public class PurchaseOrderAdapter extends BaseQuickAdapter<UserTradeBean, BaseViewHolder> {
    /**
     * The click handlers call this directly, so it has to be set through setiListener before any
     * row can be tapped.
     */
    IListener iListener;
    /**
     * Optional: a voucher tap does nothing while this is null.
     */
    private ImageListener imageListener;

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    /**
     * Fixed at construction: 2 selects the seller-facing branch of convert, and any other value
     * selects the buyer-facing branch.
     */
    private int type;

    /**
     * layoutResId has to contain every view id that convert looks up, since each one is used
     * without a null check.
     */
    public PurchaseOrderAdapter(int layoutResId, List<UserTradeBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserTradeBean item) {
        holder.setText(R.id.tv_num, "单号：" + item.getOrder_sn());
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvAliCode = holder.getView(R.id.tv_ali_code);
        View vCall = holder.getView(R.id.v_call);
        LinearLayout llCall = holder.getView(R.id.ll_call);
        TextView tvCancel = holder.getView(R.id.tv_cancel);
        TextView tvSubmit = holder.getView(R.id.tv_submit);
        RelativeLayout llNotice = holder.getView(R.id.ll_notice);
        LinearLayout llVoucher = holder.getView(R.id.ll_voucher);
        // The previous countdown lives in the status view's tag and has to be cancelled on rebind.
        // Otherwise a timer started for an earlier order would keep overwriting this recycled
        // row's status text every second.
        CountDownTimer tag = (CountDownTimer) tvStatus.getTag();
        if (tag!=null){
            tag.cancel();
        }
        // Only the buyer-facing status 2 shows the voucher, so it is hidden here and made visible
        // again only in that case.
        llVoucher.setVisibility(View.GONE);
        // Type 2: the counterparty is getSeller(), and its Alipay line is shown in statuses 1, 2
        // and 9.
        if (type == 2) {
            switch (item.getStatus()) {
                case 0://放弃买单
                    // Status 0 has no countdown and shows only the creation time from getAddtime,
                    // formatted as month, day, hour and minute.
                    tvStatus.setText(TimeUtils.timeStamp2Date(item.getAddtime(), "MM月dd日 HH:mm"));
                    tvAliCode.setVisibility(View.GONE);
                    vCall.setVisibility(View.GONE);
                    llCall.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("放弃买单");
                    break;
                case 1://待确认打款
                    // getOrderTime(next_time) is multiplied by 1000 into milliseconds, so its
                    // value counts as seconds. For example, 90 gives 90000 ms and about 90
                    // one-second ticks before onFinish shows the closed text. start() returns the
                    // running timer, and that timer is what the tag stores for the next bind to
                    // cancel.
                    tvStatus.setTag(new CountDownTimer(TimerFMUtils.getOrderTime(item.getNext_time()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisInfFuture) {
                            tvStatus.setText("剩余" + TimeTools.getCountTimeByLong(millisInfFuture) + "订单关闭");
                        }

                        @Override
                        public void onFinish() {
                            tvStatus.setText("订单已关闭");
                        }
                    }.start());
                    tvAliCode.setVisibility(View.VISIBLE);
                    // If reading the seller throws, the exception is only printed and the row
                    // still binds; this text is then cleared.
                    try {
                        tvAliCode.setText("卖家收款支付宝：" + item.getSeller().getAlipay() + "（" + StringUtils.formatName(item.getSeller().getRealname())+"）");
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvAliCode.setText("");
                    }

                    vCall.setVisibility(View.VISIBLE);
                    llCall.setVisibility(View.VISIBLE);
                    try {
                        // Name and mobile share one try block, so a failing seller lookup blanks
                        // both together instead of leaving a previous order's contact in the
                        // recycled row.
                        holder.setText(R.id.tv_name, "卖家：" + StringUtils.formatName(item.getSeller().getRealname()));
                        holder.setText(R.id.tv_phone, item.getSeller().getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.setText(R.id.tv_name, "");
                        holder.setText(R.id.tv_phone, "");
                    }
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvCancel.setText("放弃付款");
                    tvSubmit.setText("确认打款");
                    break;
                case 2://待放钻
                    // Same countdown as status 1. Only submit shows here, as a waiting label with
                    // no case in the submit handler, so tapping it reports nothing.
                    tvStatus.setTag(new CountDownTimer(TimerFMUtils.getOrderTime(item.getNext_time()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisInfFuture) {
                            tvStatus.setText("剩余" + TimeTools.getCountTimeByLong(millisInfFuture) + "订单关闭");
                        }

                        @Override
                        public void onFinish() {
                            tvStatus.setText("订单已关闭");
                        }
                    }.start());
                    tvAliCode.setVisibility(View.VISIBLE);
                    try {
                        tvAliCode.setText("卖家收款支付宝：" + item.getSeller().getAlipay() + "（" + StringUtils.formatName(item.getSeller().getRealname())+"）");
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvAliCode.setText("");
                    }
                    vCall.setVisibility(View.VISIBLE);
                    llCall.setVisibility(View.VISIBLE);
                    try {
                        holder.setText(R.id.tv_name, "卖家：" + StringUtils.formatName(item.getSeller().getRealname()));
                        holder.setText(R.id.tv_phone, item.getSeller().getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.setText(R.id.tv_name, "");
                        holder.setText(R.id.tv_phone, "");
                    }
                    tvCancel.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("等待放钻");
                    break;
                // No new timer starts here; the old one was cancelled at the top, so the completed
                // text stays put.
                case 9://已完成
                    tvStatus.setText("已完成");
                    tvAliCode.setVisibility(View.VISIBLE);
                    vCall.setVisibility(View.VISIBLE);
                    llCall.setVisibility(View.VISIBLE);
                    try {
                        tvAliCode.setText("卖家收款支付宝：" + item.getSeller().getAlipay() + "（" + StringUtils.formatName(item.getSeller().getRealname())+"）");
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvAliCode.setText("");
                    }
                    try {
                        holder.setText(R.id.tv_name, "卖家：" + StringUtils.formatName(item.getSeller().getRealname()));
                        holder.setText(R.id.tv_phone, item.getSeller().getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.setText(R.id.tv_name, "");
                        holder.setText(R.id.tv_phone, "");
                    }
                    // Only cancel remains, relabelled as delete; a confirmed tap reports code 4.
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.GONE);
                    tvCancel.setText("删除订单");
                    break;
            }
            // Cancel asks for confirmation first. The status and getLayoutPosition() are read when
            // the dialog is confirmed, so the position is the row's place at that moment. Status 1
            // reports 3, status 9 reports 4, and any other status only closes the dialog.
            tvCancel.setOnClickListener(v -> {
                BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "是否确认此操作?");
                dialog.show();
                dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        switch (item.getStatus()) {
                            case 1://待确认打款
                                iListener.onChange(3, holder.getLayoutPosition());
                                break;
                            case 9://已完成
                                iListener.onChange(4, holder.getLayoutPosition());
                                break;
                        }
                    }

                    @Override
                    public void onFail() {
                        dialog.dismiss();
                    }
                });
            });
            // Submit reports at once, with no dialog: status 0 gives 0, 1 gives 1 and 9 gives 5,
            // though the button is hidden in status 9. Status 2 has no case.
            tvSubmit.setOnClickListener(v -> {
                switch (item.getStatus()) {
                    case 0://放弃买单
                        iListener.onChange(0, holder.getLayoutPosition());
                        break;
                    case 1://待确认打款
                        iListener.onChange(1, holder.getLayoutPosition());
                        break;
                    case 9://已完成
                        iListener.onChange(5, holder.getLayoutPosition());
                        break;
                }

            });
        } else {
            // Any type other than 2: the counterparty is getBuyer(), and the Alipay line is hidden
            // in every handled status.
            switch (item.getStatus()) {
                case 0://放弃卖单
                    tvStatus.setText(TimeUtils.timeStamp2Date(item.getAddtime(), "MM月dd日 HH:mm"));
                    tvAliCode.setVisibility(View.GONE);
                    vCall.setVisibility(View.GONE);
                    llCall.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("放弃卖单");
                    break;
                case 1://等待买家打款
                    // Same timer scheme as the seller branch: the length comes from next_time,
                    // with one tick per second.
                    tvStatus.setTag(new CountDownTimer(TimerFMUtils.getOrderTime(item.getNext_time()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisInfFuture) {
                            tvStatus.setText("剩余" + TimeTools.getCountTimeByLong(millisInfFuture) + "订单关闭");
                        }

                        @Override
                        public void onFinish() {
                            tvStatus.setText("订单已关闭");
                        }
                    }.start());
                    tvAliCode.setVisibility(View.GONE);
                    vCall.setVisibility(View.VISIBLE);
                    llCall.setVisibility(View.VISIBLE);
                    try {
                        holder.setText(R.id.tv_name, "买家：" + StringUtils.formatName(item.getBuyer().getRealname()));
                        holder.setText(R.id.tv_phone, item.getBuyer().getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both buttons are hidden in this status, so the row offers no action.
                    tvCancel.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                    break;
                case 2://待确认收款
                    tvStatus.setTag(new CountDownTimer(TimerFMUtils.getOrderTime(item.getNext_time()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisInfFuture) {
                            tvStatus.setText("剩余" + TimeTools.getCountTimeByLong(millisInfFuture) + "订单关闭");
                        }

                        @Override
                        public void onFinish() {
                            tvStatus.setText("订单已关闭");
                        }
                    }.start());
                    tvAliCode.setVisibility(View.GONE);
                    vCall.setVisibility(View.VISIBLE);
                    llCall.setVisibility(View.VISIBLE);
                    try {
                        holder.setText(R.id.tv_name, "买家：" + StringUtils.formatName(item.getBuyer().getRealname()));
                        holder.setText(R.id.tv_phone, item.getBuyer().getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    // The voucher entry shows only when the order has a payment image;
                    // TextUtils.isEmpty treats null as empty.
                    if(TextUtils.isEmpty(item.getPay_img())){
                        llVoucher.setVisibility(View.GONE);
                    }else {
                        llVoucher.setVisibility(View.VISIBLE);
                    }
                    // The listener is attached whether or not the voucher is visible, and it
                    // passes the raw pay_img string on.
                    llVoucher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           if(imageListener!=null){
                               imageListener.onClickImage(item.getPay_img());
                           }
                        }
                    });
                    tvCancel.setText("提出申诉");
                    tvSubmit.setText("确认收款");
                    break;
                case 9://已完成
                    tvStatus.setText("已完成");
                    tvAliCode.setVisibility(View.GONE);
                    vCall.setVisibility(View.VISIBLE);
                    llCall.setVisibility(View.VISIBLE);
                    try {
                        holder.setText(R.id.tv_name, "买家：" + StringUtils.formatName(item.getBuyer().getRealname()));
                        holder.setText(R.id.tv_phone, item.getBuyer().getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As on the seller side, completed orders keep only the delete action.
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.GONE);
                    tvCancel.setText("删除订单");
                    break;
            }
            // A confirmed cancel reports 5 for status 2 and 4 for status 9 (the same delete code
            // as the seller side). Other statuses only close the dialog.
            tvCancel.setOnClickListener(v -> {
                BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "是否确认此操作?");
                dialog.show();
                dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        switch (item.getStatus()) {
                            case 2://提出申诉
                                iListener.onChange(5, holder.getLayoutPosition());
                                break;
                            case 9://已完成
                                iListener.onChange(4, holder.getLayoutPosition());
                                break;
                        }
                    }

                    @Override
                    public void onFail() {
                        dialog.dismiss();
                    }
                });
            });
            // Status 0 gives 0 and status 2 gives 2. Statuses 1 and 9 share code 5, although the
            // button is hidden in both.
            tvSubmit.setOnClickListener(v -> {
                switch (item.getStatus()) {
                    case 0://放弃卖单
                        iListener.onChange(0, holder.getLayoutPosition());
                        break;
                    case 2://确认收款
                        iListener.onChange(2, holder.getLayoutPosition());
                        break;
                    case 9://已完成
                    case 1://等待买家打款
                        iListener.onChange(5, holder.getLayoutPosition());
                        break;
                }

            });
        }
        // These amount fields are filled for every row after the branch, whatever the type or
        // status.
        holder.setText(R.id.tv_diamond, item.getDiamond());
        holder.setText(R.id.tv_diamond_price, "钻石单价：￥" + item.getUnit_price());
        holder.setText(R.id.tv_all_diamond, "合计金额：￥" + item.getTotal_amount());
    }

    /**
     * type is the action code chosen from the tapped button and the order status, in 0 to 5 here.
     * position is the row's layout position at tap time.
     */
    public interface IListener {
        void onChange(int type, int position);
    }

    /**
     * Receives the order's pay_img string when its voucher entry is tapped.
     */
    public interface ImageListener {
        void onClickImage(String url);
    }
}
