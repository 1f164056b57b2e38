/*
 * Shows one trade order, passed in as a serialized UserTradeBean, and lets the user act on it
 * through OrderPresenter. initView picks the texts and visible widgets from the "type" extra (2
 * for the buying side, any other value for the selling side) and from the order's status code (0,
 * 1, 2 or 9). Taps go through onClick, which may confirm with a dialog and then calls the
 * presenter, opens another screen or opens the dialer. The presenter answers through the
 * OrderView.View callbacks at the end, which close the progress dialog and rewrite the status
 * texts. The order bean and the type are read once in initView and reused by every handler.
 */
package com.lanvetia.jupaoapp.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.UserTradeBean;
import com.lanvetia.jupaoapp.ui.order.presenter.OrderPresenter;
import com.lanvetia.jupaoapp.ui.order.view.OrderView;
import com.lanvetia.jupaoapp.ui.set.ChangePasswordActivity;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.TimerFMUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;
import com.lanvetia.jupaoapp.view.PayPasswordPop;

import java.util.List;

public class PurchaseOrderDetailsActivity extends BaseActivity implements OrderView.View {

    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    /**
     * Row that holds both action buttons; every success callback hides it so no second action can
     * be sent.
     */
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.tv_diamond_price)
    TextView tvDiamondPrice;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_all_diamond)
    TextView tvAllDiamond;
    @BindView(R.id.tv_code_pay)
    TextView tvCodePay;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ali_code)
    TextView tvAliCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    /**
     * Shown only on the buy side for statuses 1, 2 and 9, and hidden for every sell-side status.
     */
    @BindView(R.id.ll_sk)
    LinearLayout llSk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * With 2 the seller is shown as the counterparty; with any other value the buyer is.
     */
    private int type;
    /**
     * Read in initView without a null check, so callers must always supply the "UserTradeBean"
     * extra.
     */
    private UserTradeBean userTradeBean;
    /**
     * Built with this activity as its view, so request results come back through the callback
     * methods below.
     */
    private OrderPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_order_details;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("交易详情");
        presenter = new OrderPresenter(this);
        userTradeBean = (UserTradeBean) getIntent().getSerializableExtra("UserTradeBean");
        type = getIntent().getIntExtra("type",2);
        // Buy side. Status 0 hides the contact and payment rows and leaves only the submit button,
        // labelled to give up the buy order. Statuses 1 and 2 start a countdown and show the
        // seller's name, phone and Alipay account. Status 9 shows a completed message with a
        // delete button. Any other status keeps the layout defaults.
        if (type==2){
            switch (userTradeBean.getStatus()){
                case 0:
                    tvStatus.setText("未交易");
                    tvStatusTitle.setText("我要买钻");
                    llCall.setVisibility(View.GONE);
                    tvAliCode.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("放弃买单");
                    llSk.setVisibility(View.GONE);
                    break;
                case 1:
                    llSk.setVisibility(View.VISIBLE);
                    tvStatus.setText("交易中");
                    // tvStatusTitle goes to the timer together with next_time instead of being
                    // given fixed text, as in statuses 0 and 9.
                    new TimerFMUtils(mContext, tvStatusTitle, userTradeBean.getNext_time()).startTimer();
                    llCall.setVisibility(View.VISIBLE);
                    tvAliCode.setVisibility(View.VISIBLE);
                    // Seller details may be absent. If getSeller() returns null, the first line
                    // throws, none of the three labels are set, and the screen still loads.
                    try {
                        tvName.setText("卖家："+ StringUtils.formatName(userTradeBean.getSeller().getRealname()));
                        tvPhone.setText(userTradeBean.getSeller().getMobile());
                        tvAliCode.setText("卖家收款支付宝："+userTradeBean.getSeller().getAlipay()+"（"+
                                        StringUtils.formatName(userTradeBean.getSeller().getRealname())+"）");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Status 1 offers both actions: cancel gives up the payment and submit
                    // confirms the transfer. onClick tells them apart by this submit label.
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvCancel.setText("放弃付款");
                    tvSubmit.setText("确认打款");
                    break;
                case 2:
                    llSk.setVisibility(View.VISIBLE);
                    tvStatus.setText("交易中");
                    new TimerFMUtils(mContext, tvStatusTitle, userTradeBean.getNext_time()).startTimer();
                    llCall.setVisibility(View.VISIBLE);
                    tvAliCode.setVisibility(View.VISIBLE);
                    try {
                        tvName.setText("卖家："+StringUtils.formatName(userTradeBean.getSeller().getRealname()));
                        tvPhone.setText(userTradeBean.getSeller().getMobile());
                        tvAliCode.setText("卖家收款支付宝："+userTradeBean.getSeller().getAlipay()+"（"+StringUtils.formatName(userTradeBean.getSeller().getRealname())+"）");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Status 2 shows only the submit button with a waiting label; there is no
                    // cancel action.
                    tvCancel.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("等待放钻");
                    break;
                case 9:
                    llSk.setVisibility(View.VISIBLE);
                    tvStatus.setText("已完成");
                    tvStatusTitle.setText("订单已完成，交易愉快");
                    llCall.setVisibility(View.VISIBLE);
                    tvAliCode.setVisibility(View.VISIBLE);
                    try {
                        tvName.setText("卖家："+StringUtils.formatName(userTradeBean.getSeller().getRealname()));
                        tvPhone.setText(userTradeBean.getSeller().getMobile());
                        tvAliCode.setText("卖家收款支付宝："+userTradeBean.getSeller().getAlipay()+"（"+StringUtils.formatName(userTradeBean.getSeller().getRealname())+"）");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.GONE);
                    tvCancel.setText("删除订单");
                    break;
            }

        }else {
            // Sell side. The payment-code row is hidden for every status, the counterparty is the
            // buyer, and no Alipay line is shown for the buyer.
            llSk.setVisibility(View.GONE);
            switch (userTradeBean.getStatus()){
                case 0:
                    tvStatus.setText("未交易");
                    tvStatusTitle.setText("我要卖钻");
                    llCall.setVisibility(View.GONE);
                    tvAliCode.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("放弃卖单");
                    break;
                case 1:
                    tvStatus.setText("交易中");
                    new TimerFMUtils(mContext, tvStatusTitle, userTradeBean.getNext_time()).startTimer();
                    llCall.setVisibility(View.VISIBLE);
                    tvAliCode.setVisibility(View.GONE);
                    try {
                        tvName.setText("买家："+StringUtils.formatName(userTradeBean.getBuyer().getRealname()));
                        tvPhone.setText(userTradeBean.getBuyer().getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Status 1 on the sell side hides both buttons, so the user has no action
                    // here.
                    tvCancel.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.GONE);
                    break;
                case 2:
                    tvStatus.setText("交易中");
                    new TimerFMUtils(mContext, tvStatusTitle, userTradeBean.getNext_time()).startTimer();
                    llCall.setVisibility(View.VISIBLE);
                    tvAliCode.setVisibility(View.GONE);
                    try {
                        tvName.setText("买家："+StringUtils.formatName(userTradeBean.getBuyer().getRealname())+"");
                        tvPhone.setText(userTradeBean.getBuyer().getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Status 2 lets cancel open an appeal and submit confirm receipt, which
                    // requires the trade password (see gotoTrade).
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvCancel.setText("提出申诉");
                    tvSubmit.setText("确认收款");
                    break;
                case 9:
                    tvStatus.setText("已完成");
                    tvStatusTitle.setText("订单已完成，交易愉快");
                    llCall.setVisibility(View.VISIBLE);
                    tvAliCode.setVisibility(View.GONE);
                    try {
                        tvName.setText("买家："+StringUtils.formatName(userTradeBean.getBuyer().getRealname())+"");
                        tvPhone.setText(userTradeBean.getBuyer().getMobile());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.GONE);
                    tvCancel.setText("删除订单");
                    break;
            }

        }
        // These rows are filled for every type and status. tvCodePay always shows the seller's
        // Alipay account, whichever side the user is on.
        tvDiamond.setText(userTradeBean.getDiamond());
        tvDiamondPrice.setText("钻石单价："+"￥"+userTradeBean.getUnit_price());
        tvAllDiamond.setText("合计金额："+"￥"+userTradeBean.getTotal_amount());
        // This has its own try, so a missing seller only leaves this row blank instead of stopping
        // before the order number and time are set.
        try {
            tvCodePay.setText("支付宝："+userTradeBean.getSeller().getAlipay()+"（"+StringUtils.formatName(userTradeBean.getSeller().getRealname())+"）");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvNum.setText("订单编号："+userTradeBean.getOrder_sn()+"");
        // addtime is formatted as year.month.day with a 24-hour time down to seconds.
        tvTime.setText("下单时间："+ TimeUtils.timeStamp2Date(userTradeBean.getAddtime(),"yyyy.MM.dd HH:mm:ss"));

    }

    /**
     * One handler serves the back icon, both action buttons, the copy label and the phone label,
     * and the view id picks the branch.
     */
    @OnClick({R.id.img_default_return, R.id.tv_cancel, R.id.tv_submit,R.id.tv_copy,R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_cancel:
                // Every cancel-button action asks for confirmation first. The work runs in
                // onSuccess, and onFail only closes the dialog.
                BaseTitleDialog dialog = new BaseTitleDialog(mContext,R.style.SubmitDialog,"是否确认此操作?");
                dialog.show();
                dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        // Buy side: status 1 gives up the payment through rejectTrade, and status
                        // 9 deletes the order through removeTrade. Other statuses do nothing after
                        // the confirmation.
                        if (type==2) {
                            switch (userTradeBean.getStatus()) {
                                case 1:
                                    //放弃付款
                                    showProgressDialog();
                                    HttpParams params = new HttpParams();
                                    params.put("trade_id",userTradeBean.getTrade_id());
                                    presenter.rejectTrade(params);
                                    break;
                                case 9:
                                    //删除订单
                                    showProgressDialog();
                                    HttpParams params1 = new HttpParams();
                                    params1.put("trade_id", userTradeBean.getTrade_id());
                                    presenter.removeTrade(params1);
                                    break;
                            }

                        } else {
                            // Sell side: status 2 opens AppealActivity with the trade id converted
                            // to a string, and status 9 deletes the order.
                            switch (userTradeBean.getStatus()) {
                                case 2:
                                    //提出申诉
                                    Bundle bundle = new Bundle();
                                    bundle.putString("trade_id", userTradeBean.getTrade_id() + "");
                                    startActivity(AppealActivity.class, bundle);
                                    break;
                                case 9:
                                    //删除订单
                                    showProgressDialog();
                                    HttpParams params = new HttpParams();
                                    params.put("trade_id", userTradeBean.getTrade_id());
                                    presenter.removeTrade(params);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_copy:
                // This always copies the seller's Alipay account, whatever the type.
                StringUtils.CopyToClipboard(mContext,userTradeBean.getSeller().getAlipay());
                break;
            case R.id.tv_phone:
                // Dials the counterparty: the seller for type 2, otherwise the buyer. An exception
                // from a missing party is caught and printed.
                try {
                    if (type==2){
                        onCallPhone(userTradeBean.getSeller().getMobile());
                    }else {
                        onCallPhone(userTradeBean.getBuyer().getMobile());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_submit:
                // The action depends on the button's current label, so these strings must match
                // initView exactly. The two confirm labels go straight to gotoTrade, where a
                // payment screen or a password prompt follows. Every other label, such as the
                // give-up labels for status 0, asks in a dialog first.
                String s = tvSubmit.getText().toString();
                if (s.equals("确认打款")||s.equals("确认收款")){
                    gotoTrade();
                }else {
                    BaseTitleDialog dialog1 = new BaseTitleDialog(mContext,R.style.SubmitDialog,"是否确认此操作?");
                    dialog1.show();
                    dialog1.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                        @Override
                        public void onSuccess() {
                            dialog1.dismiss();
                            gotoTrade();
                        }

                        @Override
                        public void onFail() {
                            dialog1.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Runs the submit action for the current type and status. Status 0 on either side cancels the
     * order through the presenter. On the buy side, status 1 opens MakeMoneyActivity and status 9
     * opens AppealActivity, each with the trade id as a string. On the sell side, status 2
     * finishes the trade after the password step, and statuses 1 and 9 open AppealActivity.
     */
    private void gotoTrade() {
        if (type == 2) {
            switch (userTradeBean.getStatus()) {
                case 0:
                    showProgressDialog();
                    HttpParams params = new HttpParams();
                    params.put("trade_id", userTradeBean.getTrade_id());
                    presenter.cancelTrade(params);
                    break;
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("trade_id", userTradeBean.getTrade_id() + "");
                    startActivity(MakeMoneyActivity.class, bundle);
                    break;
                case 9:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("trade_id", userTradeBean.getTrade_id() + "");
                    startActivity(AppealActivity.class, bundle1);
                    break;
            }

        } else {
            switch (userTradeBean.getStatus()) {
                case 0:
                    showProgressDialog();
                    HttpParams params = new HttpParams();
                    params.put("trade_id", userTradeBean.getTrade_id());
                    presenter.cancelTrade(params);
                    break;
                case 2:
                    // A stored "is_paypwd" of "0", or no stored value (the default is "0"), sends
                    // the user to ChangePasswordActivity and returns before any request is made.
                    if ("0".equals(SharePreUtil.getStringData(mContext,"is_paypwd","0"))){
                        startActivity(ChangePasswordActivity.class,null);
                        ToastUtils.showShort("请先设置交易密码");
                        return;
                    }
                    // The password popup is anchored at the bottom centre. Its listener receives
                    // the entered password p, which is sent with the trade id to finishTrade.
                    PayPasswordPop pop = new PayPasswordPop(this);
                    pop.showAtLocation(tvSubmit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                    pop.setiListener(p->{
                        //输入密码
                        showProgressDialog();
                        HttpParams params1 = new HttpParams();
                        params1.put("trade_id", userTradeBean.getTrade_id());
                        params1.put("password", p);
                        presenter.finishTrade(params1);
                    });
                    break;
                case 1:
                case 9:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("trade_id", userTradeBean.getTrade_id() + "");
                    startActivity(AppealActivity.class, bundle1);
                    break;
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in from the tel: URI; the user
     * still places the call.
     */
    public void onCallPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * This is the presenter's failure path. It hides the progress dialog and shows the message as
     * a toast, leaving the screen's texts and buttons unchanged.
     */
    @Override
    public void onErrorData(String err) {
        dissmissProgressDialog();
        ToastUtils.showShort(err);
    }

    /**
     * This screen makes no list request, so the callback stays empty.
     */
    @Override
    public void getUserTradeList(List<UserTradeBean> bean) {

    }

    /**
     * Each success callback follows one pattern: hide the progress dialog, replace the status
     * texts, and hide the action row.
     */
    @Override
    public void cancelTrade() {
        dissmissProgressDialog();
        tvStatus.setText("交易已取消");
        tvStatusTitle.setText("订单已关闭");
        llSubmit.setVisibility(View.GONE);
    }

    @Override
    public void finishTrade() {
        dissmissProgressDialog();
        tvStatus.setText("已完成");
        tvStatusTitle.setText("订单已完成，交易愉快");
        llSubmit.setVisibility(View.GONE);
    }

    /**
     * Giving up the payment ends in the same closed state as a cancel.
     */
    @Override
    public void rejectTrade() {
        dissmissProgressDialog();
        tvStatus.setText("交易已取消");
        tvStatusTitle.setText("订单已关闭");
        llSubmit.setVisibility(View.GONE);
    }

    /**
     * Deletion also calls finish, closing the screen after the texts are set.
     */
    @Override
    public void removeTrade() {
        dissmissProgressDialog();
        tvStatus.setText("订单已删除");
        tvStatusTitle.setText("订单已关闭");
        llSubmit.setVisibility(View.GONE);
        finish();
    }

    /**
     * No payment request is sent from this screen, so this callback stays empty.
     */
    @Override
    public void paymentTrade() {

    }
}
