/*
 * getMap sends contentId with platform and version; a null contentId is left out.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A content the user collects.
 */
public class AddCollectParams extends BaseParam {

    private String contentId;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
