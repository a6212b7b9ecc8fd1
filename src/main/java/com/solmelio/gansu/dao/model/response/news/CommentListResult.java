/*
 * One page of comments. pageNum is this page, pages the page count and total the comment count
 * over every page, so a list of 20 may come with a total of 200.
 */
package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;
import java.util.List;

/**
 * A page of comments; total counts all pages.
 */
public class CommentListResult extends CommonResponse {

    private List<CommentBean> list;
    private int pages;
    private int pageNum;
    private int total;

    public List<CommentBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotal() {
        return total;
    }
}
