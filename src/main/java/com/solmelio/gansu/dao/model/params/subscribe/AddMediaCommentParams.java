/*
 * Gathers a comment on a self-media content and its writer for getMap, which sends each of the six
 * String fields under its own name when it is not null.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A comment on the self-media content id of the account mediaId, with who writes it.
 */
public class AddMediaCommentParams extends BaseParam {

    private String content;
    private String id;
    private String mediaId;
    /**
     * phone, userId and userName describe the writer; any of them left null is simply missing from
     * the request.
     */
    private String phone;
    private String userId;
    private String userName;

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
