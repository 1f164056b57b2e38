/*
 * Confirms an exchange order: it receives a goods detail and a quantity from actionToActivity,
 * shows the unit and total price in diamonds or experience, and has the user choose a delivery
 * address before submitting. initView fills the goods section from the intent extras, and then
 * loadAddress fetches the saved addresses and shows the first one. Picking another address goes
 * through AddressListActivity and comes back in onActivityResult. shippingAddressId is the state
 * these paths share: it stays empty until refreshAddress fills it. Submit refuses to continue
 * while it is empty; otherwise it asks for a payment password and passes it to submitExchange.
 */
package com.lanvetia.jupaoapp.ui.freepurchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.entity.FreePurchaseGoodsDetail;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.mall.address.AddressListActivity;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.PayPasswordPop;

import java.util.ArrayList;
import java.util.List;

public class FreePurchaseExchangeActivity extends BaseActivity {

    private ImageView mImgDefaultReturn;
    private TextView mTxtDefaultTitle;
    private LinearLayout mLlNoAddress;
    private LinearLayout mLlAddress;
    private TextView mTvName;
    private TextView mTvAddress;
    private TextView mTvGoodsNum;
    private LinearLayout mLlC;
    private EditText mEt;
    private LinearLayout mLlDiamond;
    private ImageView mIvDiamond;
    private ImageView mIvExperience;
    private TextView mTvAllDiamond;
    private TextView mTvSubmit;
    private ImageView mIvAllDiamond;
    private ImageView mIvAllExperience;
    private TextView mTvDiamond;

    /**
     * Marks the address-picker request so onActivityResult can recognise its result.
     */
    private final int REQUEST_SELECT_ADDRESS = 1;
    private ImageView mGoodsImage;
    private TextView mTvGoodsName;
    private TextView mTvSpec;

    private FreePurchaseGoodsDetail detail;
    /**
     * Quantity from the intent; it is 0 when the extra is missing, which makes the total 0 too.
     */
    private int count;
    /**
     * Empty means no address has been chosen yet; the submit button checks exactly this.
     */
    private String shippingAddressId = "";

    @Override
    protected void initView() {

        mImgDefaultReturn = (ImageView) findViewById(R.id.img_default_return);
        mTxtDefaultTitle = (TextView) findViewById(R.id.txt_default_title);
        mLlNoAddress = (LinearLayout) findViewById(R.id.ll_no_address);
        mLlAddress = (LinearLayout) findViewById(R.id.ll_address);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvGoodsNum = (TextView) findViewById(R.id.tv_goods_num);
        mLlC = (LinearLayout) findViewById(R.id.ll_c);
        mEt = (EditText) findViewById(R.id.et);
        mLlDiamond = (LinearLayout) findViewById(R.id.ll_diamond);
        mIvDiamond = (ImageView) findViewById(R.id.iv_diamond);
        mIvExperience = (ImageView) findViewById(R.id.iv_experience);
        mTvAllDiamond = (TextView) findViewById(R.id.tv_all_diamond);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mIvAllDiamond = (ImageView) findViewById(R.id.iv_all_diamond);
        mIvAllExperience = (ImageView) findViewById(R.id.iv_all_experience);
        mTvDiamond = (TextView) findViewById(R.id.tv_diamond);
        mGoodsImage = (ImageView) findViewById(R.id.goods_image);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mTvSpec = (TextView) findViewById(R.id.tv_spec);

        mTxtDefaultTitle.setText("订单");

        // Both extras come from actionToActivity; if detail is missing, the goods section keeps
        // its layout defaults.
        detail = (FreePurchaseGoodsDetail) getIntent().getSerializableExtra("detail");
        count = getIntent().getIntExtra("count", 0);

        if (detail != null) {
            List<String> imgUrls = new ArrayList<>();
            for(FreePurchaseGoodsDetail.Photo p: detail.photo){
                imgUrls.add(p.image_url);
            }

            // Uses the first photo for the goods image, or an empty URL when there are none.
            if (detail.photo != null && detail.photo.size() > 0) {
                ImageUtil.loadErrorImageView(mContext, detail.photo.get(0).image_url, mGoodsImage);
            } else {
                ImageUtil.loadErrorImageView(mContext, "", mGoodsImage);
            }

            // Type 1 prices in experience, shown in red; any other type prices in diamonds, shown
            // in green. The total is the unit value times count, so a unit value of 12.5 with
            // count 2 gives 25.0 before formatFloatNumber formats it.
            if (detail.type == 1) {
                mIvDiamond.setVisibility(View.GONE);
                mIvAllDiamond.setVisibility(View.GONE);
                mIvExperience.setVisibility(View.VISIBLE);
                mIvAllExperience.setVisibility(View.VISIBLE);
                mTvDiamond.setTextColor(Color.parseColor("#ff5c5a"));
                mTvAllDiamond.setTextColor(Color.parseColor("#ff5c5a"));
                mTvDiamond.setText(StringUtils.formatFloatNumber(detail.exp));
                mTvAllDiamond.setText(StringUtils.formatFloatNumber(Double.valueOf(detail.exp)*count));
            } else {
                mIvDiamond.setVisibility(View.VISIBLE);
                mIvAllDiamond.setVisibility(View.VISIBLE);
                mIvExperience.setVisibility(View.GONE);
                mIvAllExperience.setVisibility(View.GONE);
                mTvDiamond.setTextColor(Color.parseColor("#1FB35F"));
                mTvAllDiamond.setTextColor(Color.parseColor("#1FB35F"));
                mTvDiamond.setText(StringUtils.formatFloatNumber(Double.valueOf(detail.diamond)));
                mTvAllDiamond.setText(StringUtils.formatFloatNumber(Double.valueOf(detail.diamond)*count));
            }

            mTvGoodsName.setText(detail.goods_name);
            // The spec line shows only the quantity, after a fixed label.
            mTvSpec.setText("数量:"+count);
        }

        initEvent();

        loadAddress();
    }

    private void initEvent() {
        mImgDefaultReturn.setOnClickListener(v-> onBackPressed());
        // Both the filled and the empty address rows open the same picker.
        mLlAddress.setOnClickListener(v-> selectAddress());

        mLlNoAddress.setOnClickListener(v -> selectAddress());

        mTvSubmit.setOnClickListener(v-> {
            // Without an address, only a message is shown; with one, the payment password popup
            // collects the password and hands it to submitExchange.
            if (TextUtils.isEmpty(shippingAddressId)) {
                showInfoWith("请选择收货地址");
            } else {

                PayPasswordPop pop = new PayPasswordPop(this);
                pop.showAtLocation(mLlAddress, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                pop.setiListener(this::submitExchange);

            }
        });
    }

    private void selectAddress() {
        Intent intent = new Intent(mContext, AddressListActivity.class);
        // Passes type 1 to the address list and waits for its result under REQUEST_SELECT_ADDRESS.
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
    }

    private void loadAddress() {
        OkGo.<LjbResponse<List<AddressListBean>>>get("https://api.mall.example/api/Address/getAddressList")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<List<AddressListBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<AddressListBean>>> response) {
                        // Only the first returned address is used; an empty or missing list leaves
                        // the no-address row as it is.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            refreshAddress(response.body().getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<AddressListBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    private void refreshAddress(AddressListBean address) {
        if (address != null) {

            mLlNoAddress.setVisibility(View.GONE);
            mLlAddress.setVisibility(View.VISIBLE);

            // The id is converted to the string that submitExchange sends as address_id.
            shippingAddressId = address.getAddress_id() + "";

            mTvName.setText(address.getConsignee()+"  "+address.getMobile());

            // Province, city, district and street are joined with no separator.
            mTvAddress.setText(address.getProvince()+address.getCity()+address.getDistrict()+address.getAddress());
        }
    }

    private void submitExchange(String password) {

        // Posts the goods id, quantity, address id and password; a progress dialog is shown in
        // onStart and dismissed in onFinish, which runs after either success or error.
        OkGo.<LjbResponse<Object>>post("https://api.mall.example/api/exchange/addOrder")
                .tag(this)
                .params("goods_id", detail.goods_id)
                .params("goods_num", count)
                .params("address_id", shippingAddressId)
                .params("password", password)
                .execute(new JsonCallback<LjbResponse<Object>>() {

                    @Override
                    public void onStart(Request<LjbResponse<Object>, ? extends Request> request) {
                        super.onStart(request);
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // On success the page closes; on error the exception message is shown and
                        // the page stays open for another try.
                        ToastUtils.showShort("兑换成功");
                        finish();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the address request is handled; its "address" extra replaces the
        // displayed address and shippingAddressId.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_ADDRESS) {
            refreshAddress((AddressListBean) data.getSerializableExtra("address"));
        }
    }

    /**
     * The "detail" and "count" keys must match the ones read in initView; detail travels as a
     * Serializable extra.
     */
    public static Intent actionToActivity(Context context, FreePurchaseGoodsDetail detail, int count) {
        Intent intent = new Intent(context, FreePurchaseExchangeActivity.class);
        intent.putExtra("detail", detail);
        intent.putExtra("count", count);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_purchase_exchange;
    }
}
