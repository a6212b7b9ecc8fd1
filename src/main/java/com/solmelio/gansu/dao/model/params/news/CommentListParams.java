/*
 * Asks for one page of a content's comments.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A page of a content's comments.
 */
public class CommentListParams extends BaseParam {

    private String contentId;
    /**
     * Integer, not int, so getMap leaves pageNum out when unset instead of sending 0; pageSize
     * works the same.
     */
    private Integer pageNum;
    private Integer pageSize;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
