/*
 * Carries a live search's keyword, live type and page position. Callers fill it through setters,
 * and nothing in this class reads the values back.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A page of lives found by keyword and live type.
 */
public class SearchLiveTypeParams extends BaseParam {

    private String keyword;
    private String liveType;
    /**
     * Boxed Integer, so page number and size stay null until set rather than defaulting to 0.
     */
    private Integer pageNum;
    private Integer pageSize;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
