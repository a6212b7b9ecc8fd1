package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * A content's or live's praise count after a praise.
 */
public class NewsPraiseBean extends CommonResponse {

    private String id;
    /**
     * The count after the praise, to show as it is, not to add to.
     */
    private int praiseCount;

    public String getId() {
        return id;
    }

    public int getPraiseCount() {
        return praiseCount;
    }
}
