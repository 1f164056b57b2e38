/*
 * Shows the shipping details of a lottery prize that is passed in through the launch intent. It
 * fills the recipient, phone, address, carrier and waybill labels and lists the delivery traces in
 * a vertical list. actionToActivity writes the info under the "express" key and initView reads it
 * back under the same key, so the two must stay in sync. If the info, its delivery or its trace
 * list is missing or empty, the empty-state layout is shown in place of traces.
 */
package com.lanvetia.jupaoapp.ui.mall.lottery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.LogisticsAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.Lottery;

/**
 * @ClassName LotteryExpressActivity
 * @Description 中奖物流
 **/
public class LotteryExpressActivity extends BaseActivity {

    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private TextView mTvReceiveName;
    private TextView mTvMobile;
    private TextView mTvAddress;
    private TextView mTvExpress;
    private TextView mTvOrderNo;
    private RecyclerView mRvTrade;
    private LogisticsAdapter adapter;
    private LinearLayout mLlEmpty;
    /**
     * Read once in initView from the Serializable "express" extra. It stays null when the activity
     * is started without that extra, which leads straight to the empty layout.
     */
    private Lottery.ExpressInfo expressInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_express;
    }

    @Override
    protected void initView() {
        mImgDefaultReturn = findViewById(R.id.img_default_return);
        mTxtDefaultTitle = findViewById(R.id.txt_default_title);
        mTvReceiveName = findViewById(R.id.tv_receive_name);
        mTvMobile = findViewById(R.id.tv_mobile);
        mTvAddress = findViewById(R.id.tv_address);
        mTvExpress = findViewById(R.id.tv_express_name);
        mTvOrderNo = findViewById(R.id.tv_order_no);
        mRvTrade = findViewById(R.id.rv_trade);
        mLlEmpty = findViewById(R.id.ll_empty);

        mTxtDefaultTitle.setText("查看物流");
        mImgDefaultReturn.setOnClickListener(v-> onBackPressed());

        // The cast requires the extra to be a Lottery.ExpressInfo, stored under the same key that
        // actionToActivity uses.
        expressInfo = (Lottery.ExpressInfo) getIntent().getSerializableExtra("express");
        if (expressInfo != null) {
            mTvReceiveName.setText("收件人：" + expressInfo.consignee);
            mTvMobile.setText("联系电话:" + expressInfo.mobile);
            mTvAddress.setText("收货地址:" + expressInfo.address);
            mTvExpress.setText("物流公司：" + expressInfo.shipping_name);
            mTvOrderNo.setText("运单编号：" + expressInfo.invoice_no);

            // Both delivery and its trace list are checked before the adapter is built, because
            // the adapter is constructed directly over getTraces().
            if (expressInfo.delivery != null && expressInfo.delivery.getTraces() != null) {
                adapter = new LogisticsAdapter(R.layout.item_logistics_information_list, expressInfo.delivery.getTraces());
                mRvTrade.setLayoutManager(new LinearLayoutManager(mContext));
                mRvTrade.setAdapter(adapter);
                // A non-null but empty trace list still gets an adapter. The empty layout is made
                // visible as well, so the user sees a placeholder rather than a blank area.
                if (expressInfo.delivery.getTraces().size() == 0) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                } else {
                    mLlEmpty.setVisibility(View.GONE);
                }
            } else {
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only builds the launch intent; the caller still has to pass it to startActivity.
     */
    public static Intent actionToActivity(Context context, Lottery.ExpressInfo expressInfo) {
        Intent intent = new Intent(context, LotteryExpressActivity.class);
        intent.putExtra("express", expressInfo);
        return intent;
    }
}
