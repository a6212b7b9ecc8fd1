package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.dao.model.params.news.NewsContentListParams;
import com.solmelio.gansu.dao.model.params.news.RelatedContentParams;
import com.solmelio.gansu.dao.model.params.news.StyleCardContentsParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * A screen showing a channel's content list, a content's related contents or a style card's
 * contents, and its presenter.
 */
public interface NewsListWrapper {

    interface View extends BaseView<Presenter> {

        void handleNewsListResponse(NewsContentResult result);

        /** The site's channels, for the screens that ask for them. */
        default void handleChannelList(ChannelListResult result) {
        }
    }

    interface Presenter {

        void requestNewsList(NewsContentListParams params);

        void requestRelatedContent(RelatedContentParams params);

        /** The card's contents come to {@link View#handleNewsListResponse}. */
        void requestStyleCardContents(StyleCardContentsParams params);

        /**
         * The answer comes to handleChannelList; a view that keeps the default drops it.
         */
        void requestChannelList();
    }
}
