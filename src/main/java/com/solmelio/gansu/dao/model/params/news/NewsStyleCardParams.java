package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The style cards of a channel, from the API or from a style card's JSON path.
 */
public class NewsStyleCardParams extends BaseParam {

    /**
     * Transient, so the path only picks the source and is never sent as a parameter.
     */
    private transient String styleCardJsonPath;

    public String getStyleCardJsonPath() {
        return styleCardJsonPath;
    }

    public void setStyleCardJsonPath(String styleCardJsonPath) {
        this.styleCardJsonPath = styleCardJsonPath;
    }
}
