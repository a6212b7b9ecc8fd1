/*
 * getMap sends entryId beside platform and version; left null, only the base two go.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One entry (sign-up form).
 */
public class EntryDetailParams extends BaseParam {

    private String entryId;

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }
}
