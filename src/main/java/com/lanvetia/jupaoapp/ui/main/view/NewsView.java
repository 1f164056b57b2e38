/*
 * Contract for the news screens, in three nested interfaces. Presenter and Model both declare
 * article list, article detail and message list requests, each driven by OkGo HttpParams, plus
 * cancelTag; View gets each result or an error message.
 */
package com.lanvetia.jupaoapp.ui.main.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.ArticleBean;
import com.lanvetia.jupaoapp.entity.ArticleDetailsBean;
import com.lanvetia.jupaoapp.entity.OtherNewsBean;

import java.util.List;

public class NewsView {
    public interface View{
        void getArticleList(List<ArticleBean> list);

        void onErrorData(String msg);

        void getArticleDetail(ArticleDetailsBean detailsBean);
        void getMsgList(List<OtherNewsBean> list);
    }

    public interface Presenter{
        void getMsgList(HttpParams httpParams);

        void getArticleDetail(HttpParams httpParams);

        void getArticleList(HttpParams httpParams);

        /**
         * Shared by Presenter and Model, it is the only request here that takes no parameters.
         */
        void cancelTag();

    }

    public interface Model{
        void getArticleList(HttpParams httpParams);
        void getArticleDetail(HttpParams httpParams);
        void getMsgList(HttpParams httpParams);

        void cancelTag();
    }
}
