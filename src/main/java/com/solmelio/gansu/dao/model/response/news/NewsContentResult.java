package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

/**
 * A page of content items. As the answer of a raw request it holds the body text in
 * {@link #content}, which the parser reads into the list.
 */
public class NewsContentResult extends CommonResponse {

    /** The raw body of the request. */
    public transient String content;

    /**
     * The raw body in the transient content field stays out of Java serialization.
     */
    private List<NewsItemBean> list;
    /**
     * pages, total and version have no setters, so only parsing fills them; otherwise they stay 0.
     */
    private int pages;
    private int total;
    private long version;

    public List<NewsItemBean> getList() {
        return list;
    }

    public void setList(List<NewsItemBean> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public long getVersion() {
        return version;
    }
}
