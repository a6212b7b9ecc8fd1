/*
 * Backs the content detail page. The detail request fills in a content type remembered from
 * setContentType when its params carry 0. Comments, related content, collect, praise and comment
 * posting each run one logic class and report to their own view handler. Unlike in
 * AudioListPresenter, praise here keeps no local record of praised ids.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.logic.news.AddCollectLogic;
import com.solmelio.gansu.dao.logic.news.AddCommentLogic;
import com.solmelio.gansu.dao.logic.news.CancelCollectLogic;
import com.solmelio.gansu.dao.logic.news.NewsAddPraiseLogic;
import com.solmelio.gansu.dao.logic.news.NewsCancelPraiseLogic;
import com.solmelio.gansu.dao.logic.news.RequestCommentListLogic;
import com.solmelio.gansu.dao.logic.news.RequestNewsDetailLogic;
import com.solmelio.gansu.dao.logic.news.RequestRelatedContentLogic;
import com.solmelio.gansu.dao.model.params.news.AddCollectParams;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;
import com.solmelio.gansu.dao.model.params.news.CancelCollectParams;
import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.params.news.GetNewsRecommmentDataParams;
import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.DetailWrapper;

/**
 * Loads a content's detail, comments and related content, and sends its praise, collect and
 * comments.
 */
public class NewsDetailPresenter extends ActivityPresenter implements DetailWrapper.Presenter {

    private final DetailWrapper.View view;
    /**
     * 0 by default, so if setContentType is never called, detail params carrying 0 are sent
     * unchanged.
     */
    private int contentType;

    public NewsDetailPresenter(Context context, DetailWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    /**
     * The type the detail is read as when a request's params leave it 0.
     */
    @Override
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        // Only 0 is replaced, so a type the caller set wins. The params object itself is modified,
        // so reusing it later keeps the filled type. Example: with the field at 5, params with 0
        // are sent as 5 and keep 5 afterwards.
        if (params.getContentType() == 0) {
            params.setContentType(contentType);
        }
        execute(new RequestNewsDetailLogic(context, params), view::handleNewsDetailResult);
    }

    @Override
    public void requestCommentListLogic(CommentListParams params) {
        execute(new RequestCommentListLogic(context, params), view::handleCommentListResult);
    }

    @Override
    public void requestRelatedContent(GetNewsRecommmentDataParams params) {
        execute(new RequestRelatedContentLogic(context, params), view::handleRelatedContent);
    }

    @Override
    public void addCollect(AddCollectParams params) {
        // Collect and cancel use separate logic classes and params types, and report to separate
        // handlers.
        execute(new AddCollectLogic(context, params), view::handleAddCollect);
    }

    @Override
    public void cancelCollect(CancelCollectParams params) {
        execute(new CancelCollectLogic(context, params), view::handleCancelCollect);
    }

    @Override
    public void addPraise(NewsAddPraiseParams params) {
        // The praise outcome goes only to the view; nothing is saved on the device here.
        execute(new NewsAddPraiseLogic(context, params), view::handleAddPraise);
    }

    @Override
    public void cancelPraise(NewsAddPraiseParams params) {
        execute(new NewsCancelPraiseLogic(context, params), view::handleCancelPraise);
    }

    @Override
    public void addComment(AddCommentParams params) {
        execute(new AddCommentLogic(context, params), view::handleAddComment);
    }
}
