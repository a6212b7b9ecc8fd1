package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One read of a content; type is the content type, "8" to "10" being activities.
 */
public class AddReadCountParams extends BaseParam {

    private String id;
    /**
     * A String, so the type goes as text such as "8"; null leaves it out.
     */
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
