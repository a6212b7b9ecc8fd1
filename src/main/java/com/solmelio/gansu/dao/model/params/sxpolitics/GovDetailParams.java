/*
 * Holds the id of the one message-board post to fetch, with a plain getter and setter.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One message-board post.
 */
public class GovDetailParams extends BaseParam {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
