/*
 * Praises a self-media content for a user; getMap sends contentId and userId when set, and
 * getContentId reads the id back.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A praise of a self-media content by a user.
 */
public class AddPraiseParams extends BaseParam {

    private String contentId;
    private String userId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
