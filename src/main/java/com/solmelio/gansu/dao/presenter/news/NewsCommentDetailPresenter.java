/*
 * Backs the comment detail page for two kinds of content: articles go through the news logic
 * classes, and self-media content goes through the subscribe ones. A content type set by
 * setContentType is remembered and filled into detail params that arrive with 0. It must therefore
 * be set before requestNewsDetailResult for the fill to apply. Comments posted on either kind go
 * to the same handleAddComment.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.logic.news.AddCommentLogic;
import com.solmelio.gansu.dao.logic.news.RequestCommentListLogic;
import com.solmelio.gansu.dao.logic.news.RequestNewsDetailLogic;
import com.solmelio.gansu.dao.logic.subscribe.AddMediaCommentLogic;
import com.solmelio.gansu.dao.logic.subscribe.RequestMCommentListLogic;
import com.solmelio.gansu.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;
import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.AddMediaCommentParams;
import com.solmelio.gansu.dao.model.params.subscribe.MediaContentDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.RequestMCommentListParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.NewsCommentWrapper;

/**
 * Loads an article's or a self-media content's detail and comments, and sends comments on it.
 */
public class NewsCommentDetailPresenter extends ActivityPresenter implements NewsCommentWrapper.Presenter {

    private final NewsCommentWrapper.View view;
    /**
     * Holds the last value from setContentType. It is 0 until set, and in that case params left at
     * 0 stay 0.
     */
    private int contentType;

    public NewsCommentDetailPresenter(Context context, NewsCommentWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    /**
     * The type the next detail is read as when its params leave it 0.
     */
    @Override
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        // 0 counts as unset. The caller's params object is changed in place, so the filled type
        // stays on it after this call. Example: with the field at 3, params with 0 are sent as 3,
        // and params with 2 are sent as 2.
        if (params.getContentType() == 0) {
            params.setContentType(contentType);
        }
        execute(new RequestNewsDetailLogic(context, params), view::handleNewsDetailResult);
    }

    @Override
    public void requestMediaNewsDetail(MediaContentDetailParams params) {
        execute(new RequestMediaContentDetailLogic(context, params), view::handleMediaNewsDetail);
    }

    @Override
    public void requestCommentListLogic(CommentListParams params) {
        execute(new RequestCommentListLogic(context, params), view::handleCommentListResult);
    }

    @Override
    public void requestMCommentList(RequestMCommentListParams params) {
        execute(new RequestMCommentListLogic(context, params), view::handleMCommentList);
    }

    @Override
    public void addComment(AddCommentParams params) {
        execute(new AddCommentLogic(context, params), view::handleAddComment);
    }

    @Override
    public void addMComment(AddMediaCommentParams params) {
        // Media comments go to the same handler as article comments, so the view handles both
        // results the same way.
        execute(new AddMediaCommentLogic(context, params), view::handleAddComment);
    }
}
