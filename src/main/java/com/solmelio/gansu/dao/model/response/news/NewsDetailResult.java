package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.response.live.NewsLiveBean;

/**
 * A content's detail: an article, a live or, for other types, a comment list. Setting the live
 * or the comment list takes over its status, message and success.
 */
public class NewsDetailResult extends CommonResponse {

    private ArticleDetailResult articleDetailResult;
    private NewsLiveBean liveDetailResult;
    private CommentListResult commentListResult;

    public ArticleDetailResult getArticleDetailResult() {
        return articleDetailResult;
    }

    public void setArticleDetailResult(ArticleDetailResult articleDetailResult) {
        this.articleDetailResult = articleDetailResult;
    }

    public NewsLiveBean getLiveDetailResult() {
        return liveDetailResult;
    }

    public void setLiveDetailResult(NewsLiveBean liveDetailResult) {
        this.liveDetailResult = liveDetailResult;
        // The live's status, message and success replace this result's own, so the last part set
        // decides whether the detail counts as a success.
        takeStatus(liveDetailResult);
    }

    public CommentListResult getCommentListResult() {
        return commentListResult;
    }

    public void setCommentListResult(CommentListResult commentListResult) {
        this.commentListResult = commentListResult;
        takeStatus(commentListResult);
    }

    /**
     * The response must be non-null, since its fields are read directly. Setting the article
     * copies no status.
     */
    private void takeStatus(CommonResponse response) {
        status = response.status;
        msg = response.msg;
        _success = response._success;
    }
}
