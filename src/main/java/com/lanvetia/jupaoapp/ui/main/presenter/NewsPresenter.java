/*
 * Routes the news screen's requests for article lists, article details and message lists to
 * NewsModelImpl, each carrying its query in HttpParams. The model's results and error text come
 * back through IListener and are forwarded to the view as they arrive. Because this presenter is
 * the model's listener, results reach the view only through these overrides, and cancelTag passes
 * the screen's cancel call on to the model.
 */
package com.lanvetia.jupaoapp.ui.main.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.ArticleBean;
import com.lanvetia.jupaoapp.entity.ArticleDetailsBean;
import com.lanvetia.jupaoapp.entity.OtherNewsBean;
import com.lanvetia.jupaoapp.ui.main.model.NewsModelImpl;
import com.lanvetia.jupaoapp.ui.main.view.NewsView;

import java.util.List;

public class NewsPresenter implements NewsView.Presenter, NewsModelImpl.IListener {

    private NewsModelImpl model;

    private NewsView.View view;

    public NewsPresenter(NewsView.View view) {
        this.view = view;
        model = new NewsModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void getArticleList(List<ArticleBean> articleBeans) {
        view.getArticleList(articleBeans);
    }

    @Override
    public void getArticleDetail(ArticleDetailsBean data) {
        view.getArticleDetail(data);
    }

    @Override
    public void getMsgList(List<OtherNewsBean> otherNewsBeans) {
        view.getMsgList(otherNewsBeans);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void getArticleList(HttpParams params) {
        model.getArticleList(params);
    }

    @Override
    public void getArticleDetail(HttpParams params) {
        model.getArticleDetail(params);
    }

    @Override
    public void getMsgList(HttpParams params) {
        model.getMsgList(params);
    }
}
