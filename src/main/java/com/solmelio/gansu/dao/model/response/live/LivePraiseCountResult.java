/*
 * Carries a live's praise count as an int, so it reads 0 when the answer omits it.
 */
package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The counts of a live.
 */
public class LivePraiseCountResult extends CommonResponse {

    private int praiseCount;

    public int getPraiseCount() {
        return praiseCount;
    }
}
