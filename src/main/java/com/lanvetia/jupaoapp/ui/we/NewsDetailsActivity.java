/*
 * Shows one article's detail. initView reads the "newsId" intent extra, shows a progress dialog
 * and asks NewsPresenter for that article. The presenter answers through the NewsView callbacks.
 * getArticleDetail fills the title and renders the body into textImage, while onErrorData shows
 * the message as a toast. Both callbacks dismiss the dialog, and the RichText handle is kept so
 * onDestroy can clear it.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.ArticleBean;
import com.lanvetia.jupaoapp.entity.ArticleDetailsBean;
import com.lanvetia.jupaoapp.entity.OtherNewsBean;
import com.lanvetia.jupaoapp.ui.main.presenter.NewsPresenter;
import com.lanvetia.jupaoapp.ui.main.view.NewsView;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class NewsDetailsActivity extends BaseActivity implements NewsView.View {
	private String newsId;
	private NewsPresenter presenter;
	@BindView(R.id.txt_default_title)
	TextView txtDefaultTitle;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.text_image)
	TextView textImage;
	private RichText into;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_news_details;
	}

	@Override
	protected void initView() {
		// The presenter must exist before the request below, since its replies come back to this
		// activity as the view.
		presenter = new NewsPresenter(this);
		newsId = getIntent().getStringExtra("newsId");
		txtDefaultTitle.setText("消息详情");
		showProgressDialog();
		HttpParams httpParams = new HttpParams();
		httpParams.put("article_id", newsId);
		presenter.getArticleDetail(httpParams);
	}

	/**
	 * Part of the shared view interface. This screen only requests a detail, so the list callbacks
	 * are left empty.
	 */
	@Override
	public void getMsgList(List<OtherNewsBean> beans) {

	}

	@Override
	public void getArticleList(List<ArticleBean> beans) {

	}

	@Override
	public void getArticleDetail(ArticleDetailsBean detailsBean) {
		dissmissProgressDialog();
		tvTitle.setText(detailsBean.getTitle());
		// Html.fromHtml returns a Spanned, and appending "" turns it into its plain string before
		// RichText renders it into textImage. The returned handle is stored for cleanup.
		into = RichText.from(Html.fromHtml(detailsBean.getContent()) + "").autoFix(true).into(textImage);
	}

	@Override
	public void onErrorData(String msg) {
		dissmissProgressDialog();
		ToastUtils.showShort(msg);
	}

	@OnClick(R.id.img_default_return)
	public void onClick() {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// into stays null if the detail never arrived or failed, hence the check before clearing.
		if (into != null) {
			into.clear();
			into = null;
		}
	}
}
