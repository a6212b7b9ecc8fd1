package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A points event of a user: code names the action (read, share, praise, login, ...).
 */
public class AddIntegralParam extends BaseParam {

    /**
     * All three go under their field names; any left null is omitted from the request.
     */
    private String userId;
    private String code;
    private String contentId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
