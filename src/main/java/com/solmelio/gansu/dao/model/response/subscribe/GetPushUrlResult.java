package com.solmelio.gansu.dao.model.response.subscribe;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The URL a resumed live cast is pushed to.
 */
public class GetPushUrlResult extends CommonResponse {

    /**
     * Where the resumed cast's stream is pushed; null if the answer has none.
     */
    private String pushUrl;

    public String getPushUrl() {
        return pushUrl;
    }
}
