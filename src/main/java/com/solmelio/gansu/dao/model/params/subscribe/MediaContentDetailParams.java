package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One self-media content's detail.
 */
public class MediaContentDetailParams extends BaseParam {

    private String contentId;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
