/*
 * Shows one exchangeable goods item, fetched by goodsId from the exchange detail endpoint, and
 * offers sharing and an exchange action. initView binds the views, makes the banner and video
 * areas square, reads goodsId from the intent, registers listeners and starts loadDetail; the
 * response is kept in detail and drawn by refreshDetail. Share and exchange do nothing until
 * detail is non-null, except for the real-name prompt, which depends only on goodsId and the
 * stored is_auth flag. When the item has a video, a two-tab segment switches between the player
 * and the image banner. Players are released on switching to images and on pause, and back presses
 * go to the player first.
 */
package com.lanvetia.jupaoapp.ui.freepurchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.studyou.library.view.BannerLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.FreePurchaseGoodsDetail;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.ShareGoodsActivity;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;
import com.lanvetia.jupaoapp.view.FreePurchaseQuantityPop;
import com.lanvetia.jupaoapp.view.GuidePopWindow;
import com.lanvetia.jupaoapp.widget.MyJzvdStd;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class FreePurchaseDetailsActivity extends BaseActivity {

    private String[] mTitles={"视频","图片"};
    private ImageView mIvBack;
    private BannerLayout mBanner;
    private ImageView mIvDiamond;
    private ImageView mIvExperience;
    private TextView mTvDiamond;
    private TextView mTvSalesSum;
    private TextView mTvOldPrice;
    private TextView mTvSupplier;
    private TextView mTvName;
    private TextView mTvRemark;
    private TextView mTvContent;
    private TextView mTvExchange;
    private ImageView mIvShare;
    private LinearLayout mLlBanner;
    private LinearLayout mLlVideo;
    private MyJzvdStd mJzVideo;
    private SegmentTabLayout mSegment;
    private String goodsId;
    private FreePurchaseGoodsDetail detail;
    private FreePurchaseQuantityPop freePurchaseQuantityPop;

    @Override
    protected void initView() {

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mBanner = (BannerLayout) findViewById(R.id.banner);
        mIvDiamond = (ImageView) findViewById(R.id.iv_diamond);
        mIvExperience = (ImageView) findViewById(R.id.iv_experience);
        mTvDiamond = (TextView) findViewById(R.id.tv_diamond);
        mTvSalesSum = (TextView) findViewById(R.id.tv_sales_sum);
        mTvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        mTvSupplier = (TextView) findViewById(R.id.tv_supplier);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvExchange = (TextView) findViewById(R.id.tv_exchange);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mLlBanner = (LinearLayout) findViewById(R.id.ll_banner);
        mLlVideo = (LinearLayout) findViewById(R.id.ll_video);
        mJzVideo = (MyJzvdStd) findViewById(R.id.jz_video);
        mSegment = (SegmentTabLayout) findViewById(R.id.segment_tab_layout);

        // Both boxes are forced square at 92% of widthPixels; for a width of 1080 px that is 1080
        // * 0.92 = 993.6, truncated to 993 px on each side.
        ViewGroup.LayoutParams layoutParams = mLlBanner.getLayoutParams();
        layoutParams.width = (int) (widthPixels*0.92);
        layoutParams.height = (int) (widthPixels*0.92);

        ViewGroup.LayoutParams layoutParams1 = mLlVideo.getLayoutParams();
        layoutParams1.width = (int) (widthPixels*0.92);
        layoutParams1.height = (int) (widthPixels*0.92);

        // Set by actionToActivity; it is sent as goods_id in loadDetail and is also compared with
        // "1" by the exchange button.
        goodsId = getIntent().getStringExtra("goodsId");

        initEvent();

        loadDetail();
    }

    private void initEvent() {
        mIvBack.setOnClickListener(v-> finish());

        mIvShare.setOnClickListener(v -> {
            if (detail != null) {
                startActivity(ShareGoodsActivity.actionToActivity(mContext, detail));
            }

        });

        mTvExchange.setOnClickListener(v-> {

            // The real-name prompt appears only when goodsId is exactly "1" and the stored is_auth
            // flag is not "1", with "0" used when the flag was never stored; every other case goes
            // to the quantity popup.
            if ("1".equals(goodsId) && !"1".equals(SharePreUtil.getStringData(AppApplication.getInstance(), "is_auth", "0"))) {
                BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "您未实名，请先实名再来兑换，谢谢！");
                dialog.show();
                dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                    // Confirming the dialog opens the guide window at the bottom of the screen and
                    // then dismisses the dialog; cancelling just dismisses it.
                    @Override
                    public void onSuccess() {
                        GuidePopWindow popWindow = new GuidePopWindow(FreePurchaseDetailsActivity.this);
                        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        dialog.dismiss();

                    }

                    @Override
                    public void onFail() {
                        dialog.dismiss();
                    }
                });


            } else {
                if (detail != null) {
                    // The popup is created once, from the detail held at the first click, and is
                    // reused on later clicks.
                    if (freePurchaseQuantityPop == null)
                        freePurchaseQuantityPop = new FreePurchaseQuantityPop(this, detail);
                    freePurchaseQuantityPop.showAtLocation((View) findViewById(R.id.tv_exchange), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }

        });
    }

    private void loadDetail() {
        OkGo.<LjbResponse<FreePurchaseGoodsDetail>>get("https://api.mall.example/api/Exchange/detail")
                .tag(this)
                .params("goods_id",goodsId)
                .execute(new JsonCallback<LjbResponse<FreePurchaseGoodsDetail>>() {

                    @Override
                    public void onSuccess(Response<LjbResponse<FreePurchaseGoodsDetail>> response) {
                        // Stores the payload before drawing; on error, refreshDetail runs with
                        // whatever detail was already held, so a failed first load leaves the page
                        // as laid out.
                        detail = response.body().getData();
                        refreshDetail();
                    }

                    @Override
                    public void onError(Response<LjbResponse<FreePurchaseGoodsDetail>> response) {
                        super.onError(response);
                        refreshDetail();
                    }
                });
    }

    private void refreshDetail() {
        if (detail != null) {
            List<String> imgUrls = new ArrayList<>();
            // Collects every photo URL, in order, for the banner.
            for(FreePurchaseGoodsDetail.Photo p: detail.photo){
                imgUrls.add(p.image_url);
            }
            mBanner.setFilletViewUrls(imgUrls, null);

            // Type 1 is drawn as an experience price in red, with exp converted to text; any other
            // type shows the diamond icon and the diamond value in green.
            if (detail.type == 1) {
                mIvDiamond.setVisibility(View.GONE);
                mIvExperience.setVisibility(View.VISIBLE);
                mTvDiamond.setTextColor(Color.parseColor("#ff5c5a"));
                mTvDiamond.setText(detail.exp + "");
            } else {
                mIvDiamond.setVisibility(View.VISIBLE);
                mIvExperience.setVisibility(View.GONE);
                mTvDiamond.setTextColor(Color.parseColor("#1FB35F"));
                mTvDiamond.setText(detail.diamond);
            }
            mTvSalesSum.setText("已售" + detail.virtual_sales_sum);
            mTvOldPrice.setText("￥" + detail.market_price);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, marking
            // the market price as the old price.
            mTvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvSupplier.setText(detail.supplier);
            mTvName.setText(detail.goods_name);
            mTvRemark.setText(detail.goods_remark);
            // goods_content is parsed as HTML, turned back into a plain string by the
            // concatenation, and rendered into mTvContent by RichText; the instance is kept so
            // onDestroy can clear it.
            richText = RichText.from(Html.fromHtml(detail.goods_content)+"")
                    .autoFix(true)
                    .into(mTvContent);

            // With a video, the page opens on the player and the segment toggles between it and
            // the image banner; without one, the segment is hidden and only the banner shows.
            if (!TextUtils.isEmpty(detail.video)) {
                mLlBanner.setVisibility(View.GONE);
                mLlVideo.setVisibility(View.VISIBLE);

                mSegment.setTabData(mTitles);
                mSegment.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {

                        switch (position) {
                            case 0:
                                mLlBanner.setVisibility(View.GONE);
                                mLlVideo.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mLlBanner.setVisibility(View.VISIBLE);
                                mLlVideo.setVisibility(View.GONE);
                                // Leaving the video tab releases all players so playback does not
                                // continue behind the banner.
                                MyJzvdStd.releaseAllVideos();
                                break;
                        }
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });

                mJzVideo.setUp(detail.video, "");
                // The first photo doubles as the player's thumbnail.
                ImageUtil.loadErrorImageView(mContext, detail.photo.get(0).image_url, mJzVideo.thumbImageView);

            } else {
                mSegment.setVisibility(View.GONE);
                mLlBanner.setVisibility(View.VISIBLE);
                mLlVideo.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_purchase_goods_details;
    }

    /**
     * Builds the launch intent; the "goodsId" key must match the one read in initView.
     */
    public static Intent actionToActivity(Context context, String goodsId) {
        Intent intent = new Intent(context, FreePurchaseDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open.
        if (MyJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the activity leaves the foreground.
        MyJzvdStd.releaseAllVideos();
    }

    private RichText richText;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the rich-text renderer and dismisses the quantity popup so neither outlives the
        // activity.
        if (richText != null) {
            richText.clear();
            richText = null;
        }

        if (freePurchaseQuantityPop != null) {
            freePurchaseQuantityPop.dismiss();
            freePurchaseQuantityPop = null;
        }

    }
}
