/*
 * Holds a live's activities in one of two shapes. An API page fills pageNum, pages and list, while
 * the JSON file fills the three typed lists.
 */
package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

/**
 * A live's activities: one page of one type from the API, or every type in its JSON file.
 */
public class LiveActivityBaseResult extends CommonResponse {

    /**
     * Current page and page count of an API page; both stay 0 when the file shape is read.
     */
    private int pageNum;
    private int pages;
    private List<LiveActivityListResult> list;
    /**
     * Split by LiveActivityListResult type: surveyList holds type 3, entryList type 2 and voteList
     * type 1.
     */
    private List<LiveActivityListResult> surveyList;
    private List<LiveActivityListResult> entryList;
    private List<LiveActivityListResult> voteList;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<LiveActivityListResult> getList() {
        return list;
    }

    public List<LiveActivityListResult> getSurveyList() {
        return surveyList;
    }

    public List<LiveActivityListResult> getEntryList() {
        return entryList;
    }

    public List<LiveActivityListResult> getVoteList() {
        return voteList;
    }
}
