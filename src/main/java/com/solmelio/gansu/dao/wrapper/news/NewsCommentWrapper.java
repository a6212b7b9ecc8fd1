/*
 * The Presenter has two parallel paths: one for an article's detail, comment list and comment, and
 * one for a self-media content's detail, comment list and comment. Each path has its own param and
 * result types, so a screen uses the requests that fit the content it shows.
 */
package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;
import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.AddMediaCommentParams;
import com.solmelio.gansu.dao.model.params.subscribe.MediaContentDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.RequestMCommentListParams;
import com.solmelio.gansu.dao.model.response.news.CommentListResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaCommentResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The comment screen of an article or a self-media content, and its presenter.
 */
public interface NewsCommentWrapper {

    interface View extends BaseView<Presenter> {

        void handleNewsDetailResult(NewsDetailResult result);

        /**
         * A self-media detail arrives as a MediaBean, the type ResponseParser.parseNewsContent
         * sets on self-media items in lists.
         */
        void handleMediaNewsDetail(MediaBean mediaBean);

        void handleCommentListResult(CommentListResult result);

        /**
         * Self-media comments come as MediaCommentResult, not the CommentListResult that articles
         * use.
         */
        void handleMCommentList(MediaCommentResult result);

        /**
         * The answer to an article's or a self-media content's comment.
         */
        void handleAddComment(CommonResponse result);
    }

    interface Presenter {

        void requestNewsDetailResult(NewsDetailParams params);

        /**
         * The content type is the kind of value ResponseParser.parseNewsDetail writes into an
         * article detail body lacking contentType.
         */
        void setContentType(int contentType);

        void requestMediaNewsDetail(MediaContentDetailParams params);

        void requestCommentListLogic(CommentListParams params);

        void requestMCommentList(RequestMCommentListParams params);

        void addComment(AddCommentParams params);

        void addMComment(AddMediaCommentParams params);
    }
}
