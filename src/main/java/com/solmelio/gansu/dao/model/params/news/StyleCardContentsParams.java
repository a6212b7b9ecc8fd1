/*
 * Asks for one style card's contents; getMap sends styleCardId, left out while null.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The contents of a style card.
 */
public class StyleCardContentsParams extends BaseParam {

    private String styleCardId;

    public void setStyleCardId(String styleCardId) {
        this.styleCardId = styleCardId;
    }
}
