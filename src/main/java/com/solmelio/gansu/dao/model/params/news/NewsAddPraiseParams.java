/*
 * Praises a content by id; getMap sends the field as id, and getId reads it back.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A praise of a content.
 */
public class NewsAddPraiseParams extends BaseParam {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
