/*
 * Shows one product's details and lets the user put it in the cart or buy it at once, all through
 * MallPresenter. initView reads goodsId from the intent and asks the presenter for the product.
 * The reply, getGoodsInfo, stores the bean, fills the header with setData and renders the HTML
 * description with initImage. The cart and buy buttons open a specification popup, which works
 * only after the product has loaded; its callback sends either submitCart or submitBus. The
 * presenter answers with onAddCart, which refreshes the cart badge, or buyNow, which opens
 * PlaceOrderActivity. The cart count is fetched on every onStart and posted on RxBus.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.studyou.library.view.BannerLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.mall.presenter.MallPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;
import com.lanvetia.jupaoapp.view.GoodsSpecificationsPop;
import com.lanvetia.jupaoapp.view.GuidePopWindow;
import com.lanvetia.jupaoapp.widget.MyJzvdStd;
import com.zzhoujay.richtext.RichText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MallView.View for its own presenter, but only the product, error, cart-add, cart-sum
 * and buy-now callbacks do any work; the list, category, calculate and order callbacks are left
 * empty here.
 */
public class GoodsDetailsActivity extends BaseActivity implements MallView.View {
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.img_default_image)
    ImageView imgDefaultImage;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.segment_tab_layout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.re_layout)
    RelativeLayout reLayout;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.text_image)
    TextView textImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_goods)
    ScrollView llGoods;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.image_vip)
    ImageView imageVip;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_diamond)
    LinearLayout llDiamond;
    @BindView(R.id.tv_sales_sum)
    TextView tvSalesSum;
    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;
    @BindView(R.id.tv_cash_price)
    TextView tvCashPrice;

    private MallPresenter presenter;
    /**
     * Stays null until getGoodsInfo arrives, so share and specification taps made before loading
     * do nothing.
     */
    private GoodsDetailsBean goods = null;
    /**
     * Labels for the video and picture tabs, used only when the product has a video URL.
     */
    private String[] mTitles = {"视频", "图片"};
    /**
     * Built on the first cart or buy tap and reused after that, so it keeps the goods bean it was
     * created with.
     */
    private GoodsSpecificationsPop menuWindow;
    /**
     * Kept so initDestroy can clear the rich-text renderer.
     */
    private RichText into;
    /**
     * Sent as goods_id in the detail, cart and buy-now requests, and also checked against "1" for
     * the identity-verification rule.
     */
    private String goodsId="";//商品ID
    /**
     * Set to 0 by the cart button and to 1 by the buy button just before the popup opens.
     */
    private int buyType=0;//操作类型 0为添加购物车 1为立即购买
    /**
     * itemId and goodsNum are saved by submitBus so that buyNow can pass the same item and
     * quantity to the order screen.
     */
    private String itemId="";
    private  String goodsNum="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initDialog();
        // The progress dialog stays up until getGoodsInfo or onErrorData dismisses it.
        showProgressDialog();
        goodsId = getIntent().getStringExtra("goodsId");
        // The presenter must exist before initData, because initData calls it at once.
        presenter = new MallPresenter(this);
        initBanner();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getCartCount();
    }

    private void getCartCount() {
        presenter.getCartSum();
    }

    /**
     * Turns the HTML description into plain text with Html.fromHtml, then has RichText render that
     * string into textImage; the image-click handler only returns the number of image URLs.
     */
    private void initImage(String contentImage) {
        into = RichText.from("" + Html.fromHtml(contentImage))
                .autoFix(true)
                .imageClick((imageUrls, position) -> {
                            final int size = imageUrls.size();
                            return size;
                        }
                )
                .into(textImage);
    }

    /**
     * 请求商品数据
     */
    private void initData() {
        //携带的参数
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        presenter.getGoodsInfo(params);
    }

    /**
     * 设置商品数据
     *
     * @param bean
     */
    private void setData(GoodsDetailsBean bean) {
        List<String> list = new ArrayList<>();
        List<GoodsDetailsBean.PhotoBean> photo = bean.getPhoto();
        // Copies each photo URL, in order, into the list the rounded banner shows.
        for (int i = 0; i < bean.getPhoto().size(); i++) {
            list.add(photo.get(i).getImage_url());
        }
        banner.setFilletViewUrls(list, null);
        tvPrice.setText(bean.getShop_price());
        // The diamond row shows only when the parsed value is above zero, so "0" or "0.00" hides
        // it.
        if (Double.valueOf(bean.getDiamond()) > 0) {
            llDiamond.setVisibility(View.VISIBLE);
            tvDiamond.setText(bean.getDiamond());
        } else {
            llDiamond.setVisibility(View.GONE);
        }
        // A count of 10000 or more is divided by 10000 to one decimal and shown with the 万 suffix;
        // a smaller count such as 9999 is shown as it is.
        if (bean.getVirtual_sales_sum() >= 10000) {
            tvSalesSum.setText("已售 " + StringUtils.divide(bean.getVirtual_sales_sum() + "", "10000", 1) + "万");
        } else {
            tvSalesSum.setText("已售 " + bean.getVirtual_sales_sum());
        }
        tvOldPrice.setText(String.format("￥%s", bean.getMarket_price()));
        // Setting the flags this way replaces the paint's existing flags with strike-through plus
        // anti-aliasing, so the market price appears crossed out.
        tvOldPrice.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG |
                        Paint.ANTI_ALIAS_FLAG);
        tvSupplier.setText(bean.getSupplier());
        tvName.setText(bean.getGoods_name());
        tvRemark.setText(bean.getGoods_remark());
        tvIntegral.setText(bean.getGive_integral() + "经验值");
        // A non-empty video URL opens on the video tab and shows the tab switcher; without one the
        // switcher is hidden and only the banner shows.
        if (!TextUtils.isEmpty(bean.getVideo())) {
            llBanner.setVisibility(View.GONE);
            llVideo.setVisibility(View.VISIBLE);
            segmentTabLayout.setTabData(mTitles);
            segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (position == 0) {
                        llBanner.setVisibility(View.GONE);
                        llVideo.setVisibility(View.VISIBLE);
                    } else if (position == 1) {
                        llBanner.setVisibility(View.VISIBLE);
                        llVideo.setVisibility(View.GONE);
                        // Stops playback when the user leaves the video tab, so the video does not
                        // keep playing behind the banner.
                        MyJzvdStd.releaseAllVideos();
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            jzVideo.setUp(bean.getVideo(), "");
            // Uses the first photo as the video thumbnail.
            ImageUtil.loadErrorImageView(mContext, photo.get(0).getImage_url(), jzVideo.thumbImageView);
        } else {
            segmentTabLayout.setVisibility(View.GONE);
            llBanner.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.GONE);
        }
        // For products with is_super 1, the same amount goes into all three tiers: shop price
        // times 0.07, rounded half-up to two decimals. For example, 100 gives 7.00, and 19.99
        // gives 1.3993, which becomes 1.40.
        if (bean.is_super == 1) {
            BigDecimal shopPrice = new BigDecimal(bean.getShop_price());
            BigDecimal proportion = new BigDecimal("0.07");
            String result = shopPrice.multiply(proportion).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            tvCommission.setText(Html.fromHtml("<font color='#a15121'>直推</font>" + "<font color='#ff3731'>￥" +
                    result + "</font>" + " <font color='#a15121'>间推</font>" + "<font color='#ff3731'>￥" + result + "</font>" + " <font color='#a15121'>三代</font>" + "<font color='#ff3731'>￥" + result + "</font>"));
            llCommission.setVisibility(View.VISIBLE);
        } else {
            llCommission.setVisibility(View.GONE);
        }
        // The cash_price line, with its label, shows only when the string is not empty.
        if (!TextUtils.isEmpty(bean.cash_price)) {
            tvCashPrice.setText("计佣值:" + bean.cash_price);
            tvCashPrice.setVisibility(View.VISIBLE);
        } else {
            tvCashPrice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_default_return, R.id.img_default_image, R.id.tv_cart, R.id.tv_buy,R.id.ll_service, R.id.ll_share, R.id.ll_commission_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.img_default_image:
                // Opens the cart screen without extras.
                startActivity(CartActivity.class, null);
                break;
            case R.id.ll_service:
                //用户id
                String user_id = SharePreUtil.getStringData(mContext, "user_id", "");
                String url_string = "https://chatlink123.meiqia.cn/widget/standalone.html?eid=YOUR_MEIQIA_EID&userid="+user_id;
                IntentUtils.startWebViewActivity(mContext, "在线客服", url_string);
                break;
            case R.id.ll_share:
            case R.id.ll_commission_share:
                // Both share buttons do nothing until the product has loaded.
                if (goods!=null)
                startActivity(ShareGoodsActivity.actionToActivity(mContext, goods));
                break;
            case R.id.tv_cart:
                /**
                 * 实名验证
                 */
                /**
                 *购买的商品的ID =1 并且是非实名用户则弹出Dialog提示实名后再购买
                 */
                if ("1".equals(goodsId)&&!"1".equals(SharePreUtil.getStringData(AppApplication.getInstance(), "is_auth","0"))){
                    final BaseTitleDialog dialog = new BaseTitleDialog(mContext,R.style.SubmitDialog,"您未实名，请先实名再来购买，谢谢！");
                    dialog.show();
                    dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                        @Override
                        public void onSuccess() {
                            new GuidePopWindow(GoodsDetailsActivity.this).showAtLocation(getWindow()
                                    .getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFail() {
                            dialog.dismiss();
                        }
                    });

                }else {
                    buyType = 0;
                    if (goods != null) {
                        // The popup is created once, but its listener is replaced on each tap, so
                        // the button pressed last decides whether a confirm goes to submitCart or
                        // submitBus.
                        if (menuWindow == null) {
                            menuWindow = new GoodsSpecificationsPop(this, goods);
                        }
                        // The cart flow and the buy flow both anchor the popup on the tv_buy view.
                        menuWindow.showAtLocation((View) findViewById(R.id.tv_buy), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                        menuWindow.setiGoodsSpecification((itemId, goodsNum) -> {
                            submitCart(itemId, goodsNum);
                            menuWindow.dismiss();
                        });
                    }
                }
                break;
            case R.id.tv_buy:
                /**
                 *购买的商品的ID =1 并且是非实名用户则弹出Dialog提示实名后再购买
                 */
                if ("1".equals(goodsId)&&!"1".equals(SharePreUtil.getStringData(AppApplication.getInstance(), "is_auth","0"))){
                    final BaseTitleDialog dialog = new BaseTitleDialog(mContext,R.style.SubmitDialog,"您未实名，请先实名再来购买，谢谢！");
                    dialog.show();
                    dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                        @Override
                        public void onSuccess() {
                            new GuidePopWindow(GoodsDetailsActivity.this).showAtLocation(getWindow()
                                    .getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFail() {
                            dialog.dismiss();
                        }
                    });

                }else {
                    buyType = 1;
                    // Like the cart branch, except that confirming goes to submitBus and opens the
                    // order screen afterwards.
                    if (goods != null) {
                        if (menuWindow == null) {
                            menuWindow = new GoodsSpecificationsPop(this, goods);
                        }
                        menuWindow.showAtLocation((View) findViewById(R.id.tv_buy), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                        menuWindow.setiGoodsSpecification((itemId, goodsNum) -> {
                            submitBus(itemId, goodsNum);
                            menuWindow.dismiss();
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 商品加入购物车
     *
     * @param itemId
     * @param goodsNum
     */
    private void submitCart(String itemId, String goodsNum) {
        showProgressDialog("加入购物车...");
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        params.put("item_id", itemId);
        params.put("goods_num", goodsNum);
        presenter.addCart(params);
    }

    /**
     * 商品立即购买
     *
     * @param itemId
     * @param goodsNum
     */
    private void submitBus(String itemId, String goodsNum) {
        this.itemId=itemId;
        this.goodsNum=goodsNum;
        showProgressDialog("立即购买...");
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        params.put("item_id", itemId);
        params.put("goods_num", goodsNum);
        presenter.buyNow(params);
    }

    /**
     * 设置轮播比例
     */
    private void initBanner() {
        ViewGroup.LayoutParams layoutParams = llBanner.getLayoutParams();
        layoutParams.width = (int) (widthPixels * 0.92);
        layoutParams.height = (int) (widthPixels * 0.92);

        //设置视频比例
        ViewGroup.LayoutParams layoutParams1 = llVideo.getLayoutParams();
        layoutParams1.width = (int) (widthPixels * 0.92);
        layoutParams1.height = (int) (widthPixels * 0.92);

        // Banner taps are consumed with no action.
        banner.setOnBannerItemClickListener(position -> {

        });
    }

    @Override
    public void initDestroy() {
        super.initDestroy();
        if (into != null) {
            into.clear();
            into = null;
        }
    }

    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> classBeanList) {
    }

    @Override
    public void getGoodsList(List<Goods> goodsList) {
    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean bean) {
        goods = bean;
        llGoods.setVisibility(View.VISIBLE);
        dissmissProgressDialog();
        setData(bean);
        initImage(bean.getGoods_content());
    }

    @Override
    public void calculate(CalculateBean bean) {
    }

    @Override
    public void addOrder(PayBean bean) {

    }

    @Override
    public void getCartList(List<Cart> list) {

    }

    @Override
    public void onAddCart(HttpParams params, int position, int num) {

    }

    @Override
    public void onRemoveCart(int position) {

    }

    @Override
    public void onAddCart() {
        dissmissProgressDialog();
        ToastUtils.showShort("已加入购物车");
        getCartCount();
    }

    @Override
    public void onGetCartSum(CartCountBean bean) {
        try {
            if (bean.getCount() > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(bean.getCount() + "");
            } else {
                tvCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RxBus.getDefault().post(new MessageEvent<>(1003, Integer.valueOf(bean.getCount())));
    }

    @Override
    public void buyNow(CalculateBean bean) {
        dissmissProgressDialog();
        Bundle b = new Bundle();
        b.putSerializable("CalculateBean", bean);
        b.putString("goods_id", goodsId);
        b.putString("item_id", itemId);
        b.putString("goods_num",goodsNum);
        b.putInt("type", 1);
        startActivity(PlaceOrderActivity.class, b);
    }

    @Override
    public void onBackPressed() {
        if (MyJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyJzvdStd.releaseAllVideos();
    }

}
