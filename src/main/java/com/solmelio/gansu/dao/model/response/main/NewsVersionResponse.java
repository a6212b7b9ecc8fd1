package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The news version numbers of the static JSON files.
 */
public class NewsVersionResponse extends CommonResponse {

    /**
     * Versions are longs; one missing from the answer reads 0.
     */
    private long c;
    private long s;
    private long l;

    public long getC() {
        return c;
    }

    public long getS() {
        return s;
    }

    public long getL() {
        return l;
    }
}
