/*
 * Asks for one content's detail by id.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One content's detail; contentType chooses how the answer is read.
 */
public class NewsDetailParams extends BaseParam {

    private String id;
    /**
     * Both ints are always sent by getMap, as "0" when unset, unlike the String id, which is left
     * out while null.
     */
    private int contentType;
    private int skipType;

    public void setId(String id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }
}
