/*
 * Asks for one self-media content's detail by contentId.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * One self-media content's detail.
 */
public class MediaContentDetailParams extends BaseParam {

    private String contentId;
    /**
     * An int, so getMap sends skipType as "0" when unset, while contentId is left out while null.
     */
    private int skipType;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }
}
