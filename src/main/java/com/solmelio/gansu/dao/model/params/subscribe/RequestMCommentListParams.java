package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The comments of a self-media content.
 */
public class RequestMCommentListParams extends BaseParam {

    /**
     * Sent under the key id, and only when not null.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
