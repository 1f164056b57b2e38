/*
 * Shows a document fetched from the server: the intent's "type" extra selects the page through
 * AdPresenter, and "title" fills the header. getSinglePage passes the returned content through
 * Html.fromHtml and renders the text with RichText into textImage; onDestroy clears that RichText
 * instance.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AdBean;
import com.lanvetia.jupaoapp.entity.SinglePageBean;
import com.lanvetia.jupaoapp.ui.mall.presenter.AdPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.AdView;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * 单页面
 */
  public class SinglePageActivity extends BaseActivity implements AdView.View {
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.text_image)
    TextView textImage;

    /**
     * Both extras come from the starting intent and may be null if the caller omitted them.
     */
    private String type;
    private String title;
    private AdPresenter presenter;
    private RichText into;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_page;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");

        txtDefaultTitle.setText(title);
        presenter = new AdPresenter(this);
        presenter.getSinglePage(type);
    }

    @OnClick({R.id.img_default_return})
    public void onClick() {
        finish();
    }

    @Override
    public void onErrorData(String errMsg) {
        dissmissProgressDialog();
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void getSinglePage(SinglePageBean singlePageBean) {
        initImage(singlePageBean.getDoc_content());
    }

    private void initImage(String content) {
        // Concatenation turns the Spanned into plain text for RichText to render; the returned
        // instance is kept so onDestroy can clear it.
        into = RichText.from("" + Html.fromHtml(content)).autoFix(true).into(textImage);
    }

    /**
     * Ad lists are not used on this screen.
     */
    @Override
    public void getAdList(List<AdBean> list, String service_key) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a screen closed before the page content arrived.
        if (into != null) {
            into.clear();
            into = null;
        }
    }
}
