/*
 * Shows one complaint against a trade, identified by the comp_id intent extra, and lets the user
 * withdraw it while it is still open. initView asks AppealPresenter for the details. The presenter
 * answers through the AppealView.View callbacks: getDetailComplain fills the screen and
 * onErrorData reports a failure. Withdrawing first needs confirmation in a dialog, then calls
 * cancelComplain on the presenter. Its success callback reloads the details so the status text and
 * the button match the new state. A progress dialog is shown before a request and dismissed in
 * whichever callback answers it.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.ComplainBean;
import com.lanvetia.jupaoapp.entity.ComplainDetailBean;
import com.lanvetia.jupaoapp.ui.order.presenter.AppealPresenter;
import com.lanvetia.jupaoapp.ui.order.view.AppealView;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;

import java.util.List;

public class AppealDetailsActivity extends BaseActivity implements AppealView.View {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_ali_code)
    TextView tvAliCode;
    @BindView(R.id.tv_diamond_price)
    TextView tvDiamondPrice;
    @BindView(R.id.tv_all_diamond)
    TextView tvAllDiamond;
    @BindView(R.id.tv_yy)
    TextView tvYy;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_appeal_time)
    TextView tvAppealTime;
    @BindView(R.id.tv_shf)
    TextView tvShf;
    @BindView(R.id.tv_ssf)
    TextView tvSsf;
    /**
     * Created in initView; both the detail query and the withdraw request go through it.
     */
    private AppealPresenter presenter;
    /**
     * Role flag from the "type" extra; it only decides which party is labelled buyer and which
     * seller.
     */
    private int type;
    /**
     * Complaint id read once from the intent and sent with every request this screen makes.
     */
    private String comp_id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal_details;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("交易详情");
        presenter = new AppealPresenter(this);
        comp_id = getIntent().getStringExtra("comp_id");
        // Without the extra, type is 2, so the accuser is labelled as the buyer.
        type = getIntent().getIntExtra("type", 2);

        // Dismissed in getDetailComplain or in onErrorData, whichever the presenter calls.
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("comp_id", comp_id);
        presenter.getDetailComplain(params);
    }

    @OnClick({R.id.img_default_return, R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_submit:
                // Nothing is sent until the user confirms: onSuccess sends the withdraw request
                // and onFail only closes the dialog.
                BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "确定撤诉吗?");
                dialog.show();
                dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    @Override
                    public void onSuccess() {
                        // The spinner stays up until cancelComplain or onErrorData dismisses it.
                        showProgressDialog();
                        try {
                            HttpParams params = new HttpParams();
                            params.put("comp_id", comp_id);
                            presenter.cancelComplain(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog closes as soon as the request is handed to the presenter, not
                        // when the server answers.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail() {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getListComplain(List<ComplainBean> bean) {

    }

    @Override
    public void publishComplain() {

    }

    @Override
    public void getDetailComplain(ComplainDetailBean bean) {
        dissmissProgressDialog();
        // Status codes map as 0 created, 1 succeeded, 2 failed and 3 withdrawn. Any other value
        // falls through to the last label, so a status of 5 shows the order-invalid text.
        tvStatus.setText(bean.getStatus() == 0 ? "申诉已创建" : bean.getStatus() == 1 ? "申诉成功" : bean.getStatus() == 2
                ? "申诉失败" : bean.getStatus() == 3 ? "已撤诉" : "订单失效");

        // With type 2 the accuser is labelled buyer and the defendant seller; any other type swaps
        // the two labels. Both branches set the same hint and hide tvCancel.
        if (type == 2) {
            tvStatusTitle.setText("尽量多举证，更利于胜诉");
            tvCancel.setVisibility(View.GONE);
            // If the accuser or defendant user is missing, the call throws inside the try and the
            // stack trace is printed. The party lines then keep their old text, and the rest of
            // the screen is still filled.
            try {
                tvShf.setText(StringUtils.formatName(bean.getAccuser_user().getNickname()) + "（买家）" + bean.getAccuser_user().getMobile());
                tvSsf.setText(StringUtils.formatName(bean.getDefendant_user().getNickname()) + "（卖家）" + bean.getDefendant_user().getMobile());
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            tvStatusTitle.setText("尽量多举证，更利于胜诉");
            tvCancel.setVisibility(View.GONE);
            try {
                tvShf.setText(StringUtils.formatName(bean.getAccuser_user().getNickname()) + "（卖家）" + bean.getAccuser_user().getMobile());
                tvSsf.setText(StringUtils.formatName(bean.getDefendant_user().getNickname()) + "（买家）" + bean.getDefendant_user().getMobile());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The withdraw button is shown only for status 0. After a reload it disappears if the new
        // status is no longer 0.
        if (bean.getStatus() == 0) {
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setText("我要撤诉");

        } else {
            tvSubmit.setVisibility(View.GONE);
        }

        tvDiamond.setText(bean.getTrade().getDiamond());
        tvDiamondPrice.setText("钻石单价："+"￥" + bean.getTrade().getUnit_price());
        tvAllDiamond.setText("合计金额：" + "￥" + bean.getTrade().getTotal_amount());

        tvNum.setText("订单编号：" + bean.getTrade().getOrder_sn());
        // Both timestamps go through TimeUtils.timeStamp2Date with the same yyyy.MM.dd HH:mm:ss
        // pattern.
        tvTime.setText("下单时间：" + TimeUtils.timeStamp2Date(bean.getTrade().getAddtime(), "yyyy.MM.dd HH:mm:ss"));
        tvAppealTime.setText("申诉时间：" + TimeUtils.timeStamp2Date(bean.getAddtime(), "yyyy.MM.dd HH:mm:ss"));

        tvYy.setText(bean.getReason());
    }

    @Override
    public void cancelComplain() {
        // Reloads with the same comp_id so the status label and the withdraw button reflect the
        // server's new state.
        ToastUtils.showShort("撤诉成功");
        dissmissProgressDialog();
        HttpParams params = new HttpParams();
        params.put("comp_id", comp_id);
        presenter.getDetailComplain(params);
    }
}
