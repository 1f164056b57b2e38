/*
 * Shows an about page with contact email and phone, two images, a rich-text body and a two-column
 * grid of ad entries. initView sends two requests: aboutPage through OtherPresenter, and the ad
 * list of type "6" through AdPresenter. Their callbacks fill the views and store the image URLs,
 * email and phone in fields that the click handler reads later. Tapping an image saves it once the
 * storage-write permission is granted. The RichText handle kept for the body is cleared in
 * onDestroy.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.AboutMeAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AboutPageBean;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.SinglePageBean;
import com.lanvetia.jupaoapp.ui.mall.presenter.AdPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.AdView;
import com.lanvetia.jupaoapp.ui.we.presenter.OtherPresenter;
import com.lanvetia.jupaoapp.ui.we.view.OtherView;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class AboutMeActivity extends BaseActivity implements OtherView.View, AdView.View {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.image_public)
    ImageView imagePublic;
    @BindView(R.id.image_customer)
    ImageView imageCustomer;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.text_image)
    TextView textImage;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AboutMeAdapter aboutMeAdapter;
    private RxPermissions rxPermissions;
    private OtherPresenter presenter;
    private AdPresenter adPresenter;
    /**
     * Filled by aboutPage and read by the click handler, so a tap before that response uses these
     * initial values.
     */
    private String email = "", tel = "", mp = "", kefu = "";
    private List<AdBean> adList;
    /**
     * Handle returned by RichText for the about body, kept so onDestroy can clear it.
     */
    private RichText into;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView() {
        txtDefaultTitle.setText("关于我们");
        presenter = new OtherPresenter(this);
        adPresenter = new AdPresenter(this);
        presenter.aboutPage();
        // The answers arrive through aboutPage and getAdList below.
        adPresenter.getAdList("6");
        rxPermissions = new RxPermissions(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid items are supplied later by getAdList, which replaces the adapter's data.
        aboutMeAdapter = new AboutMeAdapter(R.layout.about_me_item, adList, widthPixels);
        mRecyclerView.setAdapter(aboutMeAdapter);
        // Tapping an ad item passes its ad code to saveImage as the image source, using the same
        // permission path as the two contact images.
        aboutMeAdapter.setOnClickAdCodeListener(new AboutMeAdapter.OnClickAdCodeListener() {
            @Override
            public void onClickAdCode(AdBean bean) {
                saveImage(bean.getAd_code());
            }
        });
    }

    /**
     * One handler serves five views: the mail entry copies the address to the clipboard, the phone
     * entry opens the dialer, and the two images are saved.
     */
    @OnClick({R.id.img_default_return, R.id.image_public, R.id.image_customer, R.id.tv_mail, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_return:
                finish();
                break;
            case R.id.tv_mail:
                StringUtils.CopyToClipboard(mContext, email);
                break;
            case R.id.tv_phone:
                onCallPhone(tel);
                break;
            case R.id.image_public:
                saveImage(mp);
                break;
            case R.id.image_customer:
                saveImage(kefu);
                break;

        }
    }

    private void saveImage(String url) {
        // The request emits whether the permission was granted. Only if it was is the image
        // fetched as a Bitmap through Glide and written out by StringUtils.saveImage; otherwise a
        // short toast reports the refusal.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // 已经获取权限
                        Glide.with(AboutMeActivity.this)
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        StringUtils.saveImage(resource, AboutMeActivity.this);
                                    }
                                });

                    } else {
                        // 未获取权限
                        ToastUtils.showShort("权限被拒绝");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields and @OnClick handler to the views of its layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onErrorData(String message) {
        ToastUtils.showShort(message);
    }

    public void onCallPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
        // place the call, so no call permission is requested.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void aboutPage(AboutPageBean bean) {
        // Stores the image URLs, email and phone for later clicks and shows them on screen; the
        // about body goes through initImage as HTML.
        mp = bean.getMp();
        kefu = bean.getKefu();
        ImageUtil.loadErrorImageView(mContext, bean.getMp(), imagePublic);
        ImageUtil.loadErrorImageView(mContext, bean.getKefu(), imageCustomer);
        email = bean.getEmail();
        tvMail.setText(bean.getEmail());
        tel = bean.getTel();
        tvPhone.setText(bean.getTel());
        initImage(bean.getAbout());
    }

    @Override
    public void getSinglePage(SinglePageBean bean) {

    }

    @Override
    public void getAdList(List<AdBean> list, String type) {
        Log.i("jason", "数量=="+list.size());
        aboutMeAdapter.replaceData(list);
    }

    private void initImage(String html) {  //加载图片和文字
        // Html.fromHtml parses the HTML, and the string concatenation turns the parsed result into
        // plain text before RichText renders it into textImage with autoFix on.
        into = RichText.from(""+ Html.fromHtml(html))
                .autoFix(true)
                .into(textImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (into != null) {  //内存释放
            into.clear();
            // Setting the field to null means a later pass through onDestroy skips the clear.
            into = null;
        }
    }
}
