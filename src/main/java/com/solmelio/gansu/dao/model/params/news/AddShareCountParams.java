package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One share of a content of the given type.
 */
public class AddShareCountParams extends BaseParam {

    private String id;
    /**
     * The same keys as a read count: id and type, each only when not null.
     */
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
