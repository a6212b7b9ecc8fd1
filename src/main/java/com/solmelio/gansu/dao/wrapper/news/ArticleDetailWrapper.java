/*
 * Passes an article detail request to the Presenter and hands the View a NewsDetailResult, whose
 * article part ResponseParser fills from the body.
 */
package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The article page's host and its presenter.
 */
public interface ArticleDetailWrapper {

    interface View extends BaseView<Presenter> {

        void handleArticleDetail(NewsDetailResult result);
    }

    interface Presenter {

        void requestArticleDetail(NewsDetailParams params);
    }
}
