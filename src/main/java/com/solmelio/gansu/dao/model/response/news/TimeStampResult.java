package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The server time of an activity back end.
 */
public class TimeStampResult extends CommonResponse {

    /**
     * The activity back end's clock, kept apart from the device's time.
     */
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
