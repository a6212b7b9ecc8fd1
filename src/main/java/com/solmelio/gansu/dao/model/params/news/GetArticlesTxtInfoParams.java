package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The plain texts of articles; ids are "id_contentType" joined by commas.
 */
public class GetArticlesTxtInfoParams extends BaseParam {

    /**
     * For example "12_1,15_3" names ids 12 and 15 with content types 1 and 3.
     */
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
