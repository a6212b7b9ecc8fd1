/*
 * Backs content list screens. Three requests all deliver to handleNewsListResponse, so the view
 * renders them through one path: a channel's content page, contents related to one item, and a
 * style card's contents. The channel list has its own handler.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.logic.main.RequestChannelListLogic;
import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.logic.news.RequestNewsListLogic;
import com.solmelio.gansu.dao.model.params.news.NewsContentListParams;
import com.solmelio.gansu.dao.model.params.news.RelatedContentParams;
import com.solmelio.gansu.dao.model.params.news.StyleCardContentsParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.NewsListWrapper;

/**
 * Loads the pages of a channel's content list, the contents related to one, a style card's
 * contents or the channel list.
 */
public class NewsListPresenter extends ActivityPresenter implements NewsListWrapper.Presenter {

    private final NewsListWrapper.View view;

    public NewsListPresenter(Context context, NewsListWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestNewsList(NewsContentListParams params) {
        execute(new RequestNewsListLogic(context, params), view::handleNewsListResponse);
    }

    @Override
    public void requestRelatedContent(RelatedContentParams params) {
        // Related content and style card contents use the generic NewsApiLogic with the API method
        // picked by the lambda, unlike the channel page, which has RequestNewsListLogic.
        execute(new NewsApiLogic<>(context, api -> api.getRelatedContent(params)), view::handleNewsListResponse);
    }

    @Override
    public void requestStyleCardContents(StyleCardContentsParams params) {
        execute(new NewsApiLogic<>(context, api -> api.getStyleCardContents(params)), view::handleNewsListResponse);
    }

    @Override
    public void requestChannelList() {
        // No params are passed to this logic, which comes from the main package rather than the
        // news one.
        execute(new RequestChannelListLogic(context), view::handleChannelList);
    }
}
