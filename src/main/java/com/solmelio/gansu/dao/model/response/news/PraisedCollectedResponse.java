package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

/**
 * The user's praises and collects: the content ids.
 */
public class PraisedCollectedResponse extends CommonResponse {

    /**
     * Only the praised content ids are read; null when the answer has none.
     */
    private List<String> praises;

    public List<String> getPraises() {
        return praises;
    }
}
