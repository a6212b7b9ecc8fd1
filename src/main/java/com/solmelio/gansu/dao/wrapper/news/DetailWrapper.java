/*
 * Besides setContentType, each Presenter request has a View callback of the same stem. Collect,
 * cancel collect and comment answer with a plain CommonResponse, praise and cancel praise with
 * NewsPraiseBean, and related content with a NewsContentResult page.
 */
package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.news.AddCollectParams;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;
import com.solmelio.gansu.dao.model.params.news.CancelCollectParams;
import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.params.news.GetNewsRecommmentDataParams;
import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.response.news.CommentListResult;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * A content's detail screen (detail, comments, related content, praise, collect, comment), and
 * its presenter.
 */
public interface DetailWrapper {

    interface View extends BaseView<Presenter> {

        /**
         * NewsDetailResult carries an article part or a live part;
         * ResponseParser.parseJsonNewsDetail fills the live part for content type 7 and the
         * article part otherwise.
         */
        void handleNewsDetailResult(NewsDetailResult result);

        void handleCommentListResult(CommentListResult result);

        /**
         * Related content is a NewsContentResult page, the type list screens get, so the same item
         * parts apply.
         */
        void handleRelatedContent(NewsContentResult result);

        void handleAddCollect(CommonResponse response);

        void handleCancelCollect(CommonResponse response);

        void handleAddPraise(NewsPraiseBean praiseBean);

        void handleCancelPraise(NewsPraiseBean praiseBean);

        void handleAddComment(CommonResponse response);
    }

    interface Presenter {

        /**
         * The content type is the kind of value ResponseParser.parseNewsDetail writes into a
         * detail body that has no contentType of its own.
         */
        void setContentType(int contentType);

        void requestNewsDetailResult(NewsDetailParams params);

        void requestCommentListLogic(CommentListParams params);

        void requestRelatedContent(GetNewsRecommmentDataParams params);

        void addCollect(AddCollectParams params);

        void cancelCollect(CancelCollectParams params);

        void addPraise(NewsAddPraiseParams params);

        void cancelPraise(NewsAddPraiseParams params);

        void addComment(AddCommentParams params);
    }
}
