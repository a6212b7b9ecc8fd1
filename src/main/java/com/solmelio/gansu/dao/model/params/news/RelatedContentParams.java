/*
 * Asks for the contents related to contentId; getMap sends it under its field name unless it is
 * null.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The contents related to one.
 */
public class RelatedContentParams extends BaseParam {

    private String contentId;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
