/*
 * Fills each purchase-order row of a BaseQuickAdapter list of UserTradeBean. convert fetches the
 * row's views, stops any timer kept in the status view's tag and resets every visibility to one
 * fixed layout. It then wires the voucher area to the image listener and sets the two button
 * labels. The listeners are set from outside through the setters and can still be null when a row
 * is bound.
 */
package com.lanvetia.jupaoapp.adapter.base;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.UserTradeBean;

import java.util.List;

public class PurchaseOrderAdapter2 extends BaseQuickAdapter<UserTradeBean,BaseViewHolder> {


    private int type;

    private IListener iListener;

    private ImageListener imageListener;

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    /**
     * type is stored as given, while layoutResId and data are passed to BaseQuickAdapter.
     */
    public PurchaseOrderAdapter2(int layoutResId, List<UserTradeBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTradeBean item) {

        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tv_ali_code = helper.getView(R.id.tv_ali_code);
        View v_call = helper.getView(R.id.v_call);
        LinearLayout ll_call = helper.getView(R.id.ll_call);
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        TextView tv_submit = helper.getView(R.id.tv_submit);
        RelativeLayout ll_notice = helper.getView(R.id.ll_notice);
        LinearLayout ll_voucher = helper.getView(R.id.ll_voucher);

        // 取消之前的倒计时
        CountDownTimer timer = (CountDownTimer) tvStatus.getTag();
        // Rows are recycled, so a CountDownTimer stored in the status view's tag by an earlier
        // bind is cancelled before this row is filled.
        if (timer != null) {
            timer.cancel();
        }
        tvStatus.setTag(timer);

        // Each visibility is set on every bind because a recycled row keeps what the previous item
        // left: tv_ali_code and ll_notice are hidden, and the call area and both buttons are
        // shown.
        tv_ali_code.setVisibility(View.GONE);
        v_call.setVisibility(View.VISIBLE);
        ll_call.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.VISIBLE);
        ll_notice.setVisibility(View.GONE);
        // 点击收款凭证
        ll_voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, not when the row is bound, so a
                // listener set after binding still gets clicks and a click before any is set does
                // nothing.
                if(imageListener != null){
                    Log.i("alex","点击了图片onClickImage");
                    imageListener.onClickImage("https://api.sample-app.example/public/upload/ad/2020/02-23/bc885b7827a5926e9e3f632432ba84e7.jpg");
                }
            }
        });
        tv_cancel.setText("提出申诉");
        tv_submit.setText("确认收款");

    }

    public interface IListener {
        void onChange(int position, int status);
    }

    /**
     * Receives the image address to show when the voucher area is clicked.
     */
    public interface ImageListener {
        void onClickImage(String url);
    }

}
