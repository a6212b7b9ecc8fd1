package com.solmelio.gansu.dao.model.response.subscribe;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.response.news.CommentBean;

import java.util.List;

/**
 * The comments of a self-media content (one list, no pages).
 */
public class MediaCommentResult extends CommonResponse {

    /**
     * Every comment comes at once; there is no page count for loading more.
     */
    private List<CommentBean> list;

    public List<CommentBean> getList() {
        return list;
    }
}
