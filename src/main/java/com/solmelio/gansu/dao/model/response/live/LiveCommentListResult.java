/*
 * A live's comments as a list of the CommentBean type shared with news comments, without the
 * paging fields of CommentListResult.
 */
package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.response.news.CommentBean;

import java.util.List;

/**
 * The comments of a live.
 */
public class LiveCommentListResult extends CommonResponse {

    private List<CommentBean> list;

    public List<CommentBean> getList() {
        return list;
    }
}
