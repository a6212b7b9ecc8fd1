package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.dao.model.params.news.NewsContentListParams;
import com.solmelio.gansu.dao.model.params.news.RelatedContentParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * A screen showing a channel's content list or a content's related contents, and its presenter.
 */
public interface NewsListWrapper {

    interface View extends BaseView<Presenter> {

        void handleNewsListResponse(NewsContentResult result);
    }

    interface Presenter {

        void requestNewsList(NewsContentListParams params);

        void requestRelatedContent(RelatedContentParams params);
    }
}
