package com.solmelio.gansu.dao.model.params.live;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A comment sent to a live scene; isVerif "1" when it shows without review.
 */
public class AddLiveCommentParams extends BaseParam {

    private String comment;
    /**
     * A String, so "1" is sent as text; left null, isVerif is dropped from the request.
     */
    private String isVerif;
    private String liveId;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIsVerif(String isVerif) {
        this.isVerif = isVerif;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
