/*
 * Shows one auction's detail and lets the user bid on it. initView binds the views, reads the
 * auction id from the launching intent, puts a bid-record page and a rules page under two tabs,
 * wires the clicks and starts loadDetail. Each detail response is stored in the auction field and
 * pushed to the screen by refreshDetail, which also sets the bid step and the proposed price. A
 * bid click first goes through deposit registration when user_status is "0" (dialog, pay password,
 * apply), and otherwise goes straight to bid. A successful bid reloads the detail and the
 * bid-record list.
 */
package com.lanvetia.jupaoapp.ui.auction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.Auction;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.auction.fragment.AuctionBidRecordFragment;
import com.lanvetia.jupaoapp.ui.auction.fragment.AuctionRuleFragment;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.TimeUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseDialog;
import com.lanvetia.jupaoapp.view.PayPasswordPop;
import com.lanvetia.jupaoapp.widget.SnapUpCountDownTimerView;

import java.util.ArrayList;

public class AuctionDetailActivity extends BaseActivity {

    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab titles, in the same order as the fragments list built in initView; adding a tab means
     * adding a title here and a fragment at the same position.
     */
    private String[] TABS = {"竞买记录", "规则须知"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ImageView mIvImg;
    private SnapUpCountDownTimerView mCountDown;
    private TextView mTvTitle1;
    private TextView mTvTitle2;
    private TextView mTvSummary;
    private TextView mTvDiamond;
    private TextView mTvBidCount;
    private TextView mTvBidder;
    private TextView mTvReadCount;
    private RadiusTextView mTvBit;
    private TextView mTvStatus;
    private ImageView mIvSub;
    private TextView mTvPrice;
    private ImageView mIvAdd;
    private TextView mTvAmplitude;
    private LinearLayout mLlCountDown;
    /**
     * Read from the "auctionId" extra that actionToActivity puts in the intent; sent as auction_id
     * on every request here and handed to the bid-record page.
     */
    private String auctionId;
    private AuctionBidRecordFragment bidRecordFragment;
    private AuctionRuleFragment ruleFragment;

    @Override
    protected void initView() {
        mImgDefaultReturn = (ImageView) findViewById(R.id.img_default_return);
        mTxtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        mIvImg = (ImageView) findViewById(R.id.iv_img);
        mCountDown = (SnapUpCountDownTimerView) findViewById(R.id.count_down);
        mTvTitle1 = (TextView) findViewById(R.id.tv_title_1);
        mTvTitle2 = (TextView) findViewById(R.id.tv_title_2);
        mTvSummary = (TextView) findViewById(R.id.tv_summary);
        mTvDiamond = (TextView) findViewById(R.id.tv_diamond);
        mTvBidCount = (TextView) findViewById(R.id.tv_bid_count);
        mTvBidder = (TextView) findViewById(R.id.tv_bidder);
        mTvReadCount = (TextView) findViewById(R.id.tv_read_count);
        mTvBit = (RadiusTextView) findViewById(R.id.tv_bit);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mIvSub = (ImageView) findViewById(R.id.iv_sub);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mIvAdd = (ImageView) findViewById(R.id.iv_add);
        mTvAmplitude = (TextView) findViewById(R.id.tv_amplitude);
        mLlCountDown = (LinearLayout) findViewById(R.id.ll_count_down);


        mTxtDefaultTitle.setText("竞拍详情");
        auctionId = getIntent().getStringExtra("auctionId");
        bidRecordFragment = AuctionBidRecordFragment.getInstance(auctionId);
        ruleFragment = AuctionRuleFragment.getInstance();
        fragments.add(bidRecordFragment);
        fragments.add(ruleFragment);
        mTabLayout.setViewPager(mViewPager, TABS, this, fragments);
        initEvent();
        loadDetail();
    }

    /**
     * Null until the first detail response succeeds, and the bid click returns early while it is
     * null; replaced on every reload and patched locally by apply.
     */
    private Auction auction;

    private void initEvent() {
        mImgDefaultReturn.setOnClickListener(v -> onBackPressed());

        // Lowers the proposed price by one step, but only while the result stays above the current
        // price. Example: price 1200 gives a step of 100 and a field of 1300; from 1400 it drops
        // to 1300, and from 1300 it stays, since 1200 is not above 1200.
        mIvSub.setOnClickListener(v -> {
            String s = mTvPrice.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                int i = Integer.parseInt(s);
                if (i - amplitude > auction.price) {
                    mTvPrice.setText(i - amplitude + "");
                }
            }
        });

        // Raises the proposed price by one step with no upper limit; the step is the one computed
        // on the last refresh and is not recomputed for the new figure.
        mIvAdd.setOnClickListener(v -> {
            String s = mTvPrice.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                int i = Integer.parseInt(s);
                mTvPrice.setText(i + amplitude + "");
            }
        });

        mTvBit.setOnClickListener(v -> {
            if (auction == null) {
                return;
            }
            // Users not yet registered for this auction must pay the deposit first
            if ("0".equals(auction.user_status)) {
                BaseDialog dialog = BaseDialog.showDialog(mContext, R.layout.dialog_registration_auction);
                TextView tvFee = (TextView) dialog.getView(R.id.tv_fee);
                tvFee.setText("参与该竞拍需要冻结" + auction.earnest_money + "钻石\n竞拍成功后将自动扣除钻石");
                dialog.getView(R.id.btn_cancel).setOnClickListener(v12 -> dialog.dismiss());
                // Confirming opens the pay-password popup; the entered password goes to apply,
                // which registers the user and then bids with the price currently shown.
                dialog.getView(R.id.btn_sure).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    PayPasswordPop passwordPop = new PayPasswordPop((BaseActivity) mContext);
                    passwordPop.showAtLocation(mTvBit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    passwordPop.setiListener(password -> apply(password));
                });
            } else {
                bid();
            }
        });
    }

    /**
     * A progress dialog spans the request from onStart to onFinish, so it is dismissed after both
     * success and error; runs on start and again after each successful bid.
     */
    private void loadDetail() {
        OkGo.<LjbResponse<Auction>>get("https://api.auction-demo.example/api/Auction/getDetail")
                .tag(this)
                .params("auction_id", auctionId)
                .execute(new JsonCallback<LjbResponse<Auction>>() {
                    @Override
                    public void onStart(Request<LjbResponse<Auction>, ? extends Request> request) {
                        super.onStart(request);
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<LjbResponse<Auction>> response) {
                        // The whole auction object is replaced, so a local change such as the
                        // user_status set by apply gives way to the server's value.
                        auction = response.body().getData();
                        refreshDetail();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Auction>> response) {
                        super.onError(response);
                        ToastUtils.showShort(response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissmissProgressDialog();
                    }
                });
    }

    /**
     * Bid step for the current price, set by refreshDetail and read by the add and subtract
     * buttons, so it stays 0 until the first detail arrives.
     */
    private int amplitude;

    // Bid increment depending on the current price
    private int getAmplitude() {
        // Thresholds are checked from the highest down and the first match wins: a price of 30000
        // gives 1000, 29999 gives 500, and anything below 50, including 0, gives 1. Needs auction
        // to be non-null.
        if (auction.price >= 300000) {
            return 5000;
        }
        if (auction.price >= 100000) {
            return 2000;
        }
        if (auction.price >= 30000) {
            return 1000;
        }
        if (auction.price >= 10000) {
            return 500;
        }
        if (auction.price >= 5000) {
            return 200;
        }
        if (auction.price >= 1000) {
            return 100;
        }
        if (auction.price >= 500) {
            return 50;
        }
        if (auction.price >= 50) {
            return 10;
        }
        return 1;

    }

    /**
     * On success user_status is set to "1" in memory, so a later bid click skips the deposit
     * dialog, and the bid is placed at once with the price in the field; an error only shows a
     * toast.
     */
    private void apply(String password) {
        OkGo.<LjbResponse<Object>>post("https://api.auction-demo.example/api/Auction/apply")
                .tag(this)
                .params("auction_id", auctionId)
                .params("password", password)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        auction.user_status = "1";
                        bid();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });
    }

    /**
     * Sends the trimmed text of the price field as the diamond amount, with no progress dialog. On
     * success the detail reload resets the field to the new price plus its step, and the
     * bid-record list restarts from page 1.
     */
    private void bid() {
        OkGo.<LjbResponse<Object>>get("https://api.auction-demo.example/api/Auction/bid")
                .tag(this)
                .params("auction_id", auctionId)
                .params("diamond", mTvPrice.getText().toString().trim())
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        loadDetail();
                        bidRecordFragment.refresh();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });
    }

    /**
     * Does nothing when auction is null, as when the response carries no data; the optional
     * subtitle and summary are hidden when empty rather than left as blank lines.
     */
    private void refreshDetail() {
        if (auction != null) {
            ImageUtil.loadErrorImageView(mContext, auction.thumb, mIvImg);
            mTvTitle1.setText(auction.title);
            if (TextUtils.isEmpty(auction.subtitle)) {
                mTvTitle2.setVisibility(View.GONE);
            } else {
                mTvTitle2.setText(auction.subtitle);
                mTvTitle2.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(auction.content)) {
                mTvSummary.setVisibility(View.GONE);
            } else {
                mTvSummary.setText(auction.content);
                mTvSummary.setVisibility(View.VISIBLE);
            }
            mTvDiamond.setText(auction.price + "");
            mTvBidCount.setText(auction.bid_num + "人出价");
            mTvBidder.setText("出价人:" + auction.nickname);

            mTvReadCount.setText(auction.hits + "次围观");

            // end_time is in seconds; appending "000" turns it into milliseconds
            switch (auction.status) {
                case 0:
                    mTvStatus.setText("竞拍即将开始");
                    if (!TextUtils.isEmpty(auction.end_time) && Long.parseLong(auction.end_time + "000") > System.currentTimeMillis()) {
                        TimeUtils.getEndTime(mCountDown, Long.parseLong(auction.end_time + "000"));
                        mLlCountDown.setVisibility(View.VISIBLE);
                    } else {
                        mLlCountDown.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    mTvStatus.setText("竞拍正在进行");
                    if (!TextUtils.isEmpty(auction.end_time) && Long.parseLong(auction.end_time + "000") > System.currentTimeMillis()) {
                        TimeUtils.getEndTime(mCountDown, Long.parseLong(auction.end_time + "000"));
                        mLlCountDown.setVisibility(View.VISIBLE);
                    } else {
                        mLlCountDown.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    mTvStatus.setText("竞拍已结束");
                    mLlCountDown.setVisibility(View.GONE);
                    break;
            }
            // Passed on every refresh; the rule page keeps the text if its view does not exist
            // yet.
            ruleFragment.updateRule(auction.notice);
            // The step is derived from the fresh price before the field is filled, and the field
            // is reset to price plus step, discarding any amount the user adjusted. Example: price
            // 5000 gives step 200 and a proposed 5200.
            amplitude = getAmplitude();
            mTvAmplitude.setText(amplitude + "");
            mTvPrice.setText((auction.price + amplitude) + "");

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction_detail;
    }

    /**
     * The id goes under the same "auctionId" key that initView reads back.
     */
    public static Intent actionToActivity(Context context, String id) {
        Intent intent = new Intent(context, AuctionDetailActivity.class);
        intent.putExtra("auctionId", id);
        return intent;
    }
}
