package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The contents (comma-separated ids) to take out of the user's collects.
 */
public class CancelCollectParams extends BaseParam {

    /**
     * One string holding every id, for example "12,15"; it is sent as given.
     */
    private String contentIds;

    public void setContentIds(String contentIds) {
        this.contentIds = contentIds;
    }
}
