package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The points a points event earned.
 */
public class AddIntegralResponse extends CommonResponse {

    /**
     * Points earned by this event alone, not the user's total.
     */
    private int integral;

    public int getIntegral() {
        return integral;
    }
}
