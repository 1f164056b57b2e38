/*
 * Builds a shareable goods card from one of two Serializable intent extras, either a regular goods
 * bean or a free-purchase detail. The card shows the sharer's avatar and name from shared
 * preferences, the product image, price fields and a QR code. The user can send a snapshot of the
 * card to WeChat or save it to the gallery. The static actionToActivity factories each put one
 * extra, and initView checks goods first, so the goods bean wins if both exist. The share and save
 * paths both render mLlCard to a bitmap one second after the tap, and each completed path finishes
 * the activity; sharing also reports to the server through onShare.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.AppApplication;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.FreePurchaseGoodsDetail;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.utils.BitmapUtil;
import com.lanvetia.jupaoapp.utils.FileUtils;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.SharePreUtil;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.wxapi.WXpayUtils;
import com.qq.e.comm.util.Md5Util;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.yzq.zxinglibrary.encode.CodeCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class ShareGoodsActivity extends BaseActivity{

    private ImageView mIvClose;
    /**
     * The card container that is rendered into the bitmap for both sharing and saving, so
     * everything drawn inside it ends up in the image.
     */
    LinearLayout mLlCard;
    private CircleImageView mIvHead;
    private TextView mTvFrom;
    private ImageView mIvIcon;
    private ImageView mIvCode;
    private TextView mTvName;
    private TextView mTvPrice;
    private LinearLayout mLlDiamond;
    private TextView mTvDiamond;
    private LinearLayout mLlWx;
    private LinearLayout mLlCircle;
    private LinearLayout mLlSave;
    private RxPermissions rxPermissions;
    /**
     * Created on the main thread in initView, so the delayed runnables that snapshot the card also
     * run on the main thread.
     */
    private Handler handler;

    /**
     * At most one of goods and detail drives the layout; if both are null, only the sharer header
     * is filled and no QR code is set.
     */
    private GoodsDetailsBean goods;
    private FreePurchaseGoodsDetail detail;
    private LinearLayout mLlBuyPrice;
    private LinearLayout mLlExchangePrice;
    private ImageView mIvExchangeDiamond;
    private ImageView mIvExchangeExperience;
    private TextView mTvExchangePrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_goods;
    }

    @Override
    protected void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mLlCard = findViewById(R.id.ll_card);
        mIvHead = findViewById(R.id.iv_head);
        mTvFrom = findViewById(R.id.tv_from);
        mIvIcon = findViewById(R.id.iv_icon);
        mTvName = findViewById(R.id.tv_name);
        mTvPrice = findViewById(R.id.tv_price);
        mLlDiamond = findViewById(R.id.ll_diamond);
        mTvDiamond = findViewById(R.id.tv_diamond);
        mIvCode = findViewById(R.id.iv_code);
        mLlWx = findViewById(R.id.ll_wx);
        mLlCircle = findViewById(R.id.ll_circle);
        mLlSave = findViewById(R.id.ll_save);
        mLlBuyPrice = findViewById(R.id.ll_buy_price);
        mLlExchangePrice = findViewById(R.id.ll_exchange_price);
        mIvExchangeDiamond = findViewById(R.id.iv_exchange_diamond);
        mIvExchangeExperience = findViewById(R.id.iv_exchange_experience);
        mTvExchangePrice = findViewById(R.id.tv_exchange_price);
        rxPermissions = new RxPermissions(this);
        handler = new Handler();
        // These extra keys must match the ones written by the two actionToActivity factories, or
        // both fields stay null.
        goods = (GoodsDetailsBean) getIntent().getSerializableExtra("goods");
        detail = (FreePurchaseGoodsDetail) getIntent().getSerializableExtra("FreePurchaseGoodsDetail");
        // Called only after every view is looked up, because the listeners use mLlCard and the
        // other views.
        initEvent();
        // Missing preferences default to an empty string, so the label still renders with an empty
        // name.
        String headImg = SharePreUtil.getStringData(mContext, "headimg", "");
        String userName = SharePreUtil.getStringData(mContext, "username", "");
        ImageUtil.loadHeader(mIvHead,headImg);
        mTvFrom.setText("来自"+userName+"的分享");

        if(goods!=null){
            List<GoodsDetailsBean.PhotoBean> photo = goods.getPhoto();
            // Guards against a null list, an empty list or a null first photo; in those cases an
            // empty URL is passed to the loader instead.
            if(photo!=null&&photo.size()>0&&photo.get(0)!=null){
                ImageUtil.loadErrorImageView(mContext,photo.get(0).getImage_url(),mIvIcon);
            } else {
                ImageUtil.loadErrorImageView(mContext,"",mIvIcon);
            }
            mLlBuyPrice.setVisibility(View.VISIBLE);
            mLlExchangePrice.setVisibility(View.GONE);
            mTvName.setText(goods.getGoods_name());
            mTvPrice.setText(goods.getShop_price());
            // Parses the diamond string. For example, "0" hides the diamond row and "5" shows it,
            // while a non-numeric value throws NumberFormatException.
            if(Double.valueOf(goods.getDiamond())>0){
                mLlDiamond.setVisibility(View.VISIBLE);
                mTvDiamond.setText(goods.getDiamond());
            } else {
                mLlDiamond.setVisibility(View.GONE);
            }
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            // Encodes the goods URL into a 124 by 124 QR bitmap, with the logo bitmap passed to
            // the generator.
            Bitmap qrCode = CodeCreator.createQRCode(goods.getUrl(), 124, 124, logo);
            mIvCode.setImageBitmap(qrCode);
        } else if(detail!=null){
            if(detail.photo!=null&&detail.photo.size()>0&&detail.photo.get(0)!=null){
                ImageUtil.loadErrorImageView(mContext,detail.photo.get(0).image_url,mIvIcon);
            } else {
                ImageUtil.loadErrorImageView(mContext,"",mIvIcon);
            }
            mTvName.setText(detail.goods_name);
            mLlBuyPrice.setVisibility(View.GONE);
            mLlExchangePrice.setVisibility(View.VISIBLE);
            // Type 1 shows the experience icon and the exp value, and concatenation turns exp into
            // text; every other type shows the diamond icon and the diamond string.
            if(detail.type==1){
                mIvExchangeDiamond.setVisibility(View.GONE);
                mIvExchangeExperience.setVisibility(View.VISIBLE);
                mTvExchangePrice.setTextColor(Color.parseColor("#ff5c5a"));
                mTvExchangePrice.setText(""+detail.exp);
            } else {
                mIvExchangeDiamond.setVisibility(View.VISIBLE);
                mIvExchangeExperience.setVisibility(View.GONE);
                mTvExchangePrice.setTextColor(Color.parseColor("#1FB35F"));
                mTvExchangePrice.setText(detail.diamond);
            }
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            // Free-purchase goods have no URL of their own here, so the QR code uses the stored
            // share_url, which is empty if none was saved.
            Bitmap qrCode = CodeCreator.createQRCode(SharePreUtil.getStringData(mContext, "share_url", ""), 124, 124, logo);
            mIvCode.setImageBitmap(qrCode);
        }

    }

    private void initEvent() {

        mIvClose.setOnClickListener(v->{
            finish();
        });

        // Scene 0 is passed for this button and 1 for the next one, and each captures the card one
        // second after the tap.
        mLlWx.setOnClickListener(v->{
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareData(FileUtils.viewToBitmap(mLlCard),0);
                }
            }, 1000);
        });

        mLlCircle.setOnClickListener(v->{
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareData(FileUtils.viewToBitmap(mLlCard),1);
                }
            }, 1000);
        });

        mLlSave.setOnClickListener(v->{

            // Saving needs write-storage permission, and the callback receives true only when it
            // is granted; a denial shows a toast and leaves the activity open.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if(aBoolean){
                    showProgressDialog("保存中...");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = FileUtils.viewToBitmap(mLlCard);
                            // The bitmap is first written to a file, and that file's path is then
                            // inserted into the system gallery; a null result from the gallery
                            // step counts as failure.
                            File file = FileUtils.createStableImageFile(ShareGoodsActivity.this);
                            File bitmapFile = FileUtils.saveBitmap(bitmap, file);
                            // 其次把文件插入到系统图库
                            File url = FileUtils.saveImageToGallery(ShareGoodsActivity.this, bitmapFile.getAbsolutePath());
                            if (url != null){
                               ToastUtils.showShort("已保存至相册!");
                            } else {
                                ToastUtils.showShort("保存失败!");
                            }
                            // The snapshot is not needed after saving, so its pixel memory is
                            // released before closing.
                            bitmap.recycle();
                            dissmissProgressDialog();
                            finish();
                        }
                    }, 1000);

                } else {
                    ToastUtils.showShort("存储权限被拒绝");
                }
            });


        });
    }

    /**
     * Wraps bmp as the full-size WeChat image and takes wechatCircle as the scene: 0 sends to a
     * chat and 1 to Moments under the SDK's scene constants.
     */
    final void shareData(Bitmap bmp, int wechatCircle){
        //初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图大小
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        bmp.recycle();
        msg.thumbData = BitmapUtil.bitmap2Bytes(thumbBmp, 32);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction("img");
        req.message = msg;
        /*WXSceneTimeline    表示发送到朋友圈
        　　WXSceneSession      表示发送到会话
        　　WXSceneFavorite      表示发送到收藏*/
        req.scene = wechatCircle;
        //调用api接口发送数据到微信
        WXpayUtils.getWXAPI().sendReq(req);

        dissmissProgressDialog();
        bmp.recycle();
        onShare();
        finish();
    }

    private void onShare() {
        // Reports the share with a GET request tagged with this activity. The sign parameter is
        // the MD5 of "share_id=2" followed by the login token, so a token of "abc" signs the text
        // "share_id=2abc".
        GetRequest<LjbResponse<Object>> request = OkGo.<LjbResponse<Object>>get("https://api.app.example/api/Exp/share").tag(this);
        StringBuilder sbTmp2 = new StringBuilder();
        sbTmp2.append("share_id=");
        sbTmp2.append(2);
        String signStr = sbTmp2.append(AppApplication.getInstance().getToken()).toString();
        request.params("share_id", 2);
        request.params("sign", Md5Util.encode(signStr));
        // Nothing is done with a successful response, and errors go to JsonCallback's default
        // handling.
        request.execute(new JsonCallback<LjbResponse<Object>>() {
            @Override
            public void onSuccess(Response<LjbResponse<Object>> response) {
            }

            @Override
            public void onError(Response<LjbResponse<Object>> response) {
                super.onError(response);
            }
        });
    }

    private String buildTransaction(String type) {
        // A null type yields only the millisecond timestamp, with no prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds the launch intent for a regular goods item, which selects the shop-price layout and a
     * QR code of the goods URL.
     */
    public static Intent actionToActivity(Context context, GoodsDetailsBean goods) {
        Intent intent = new Intent(context, ShareGoodsActivity.class);
        intent.putExtra("goods",goods);
        return intent;
    }

    /**
     * Builds the launch intent for a free-purchase item, which selects the exchange-price layout
     * and a QR code of the stored share URL.
     */
    public static Intent actionToActivity(Context context, FreePurchaseGoodsDetail detail) {
        Intent intent = new Intent(context, ShareGoodsActivity.class);
        intent.putExtra("FreePurchaseGoodsDetail",detail);
        return intent;
    }

}
