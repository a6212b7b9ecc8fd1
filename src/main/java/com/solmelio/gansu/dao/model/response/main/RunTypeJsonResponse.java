package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The app's run type; "high" is the normal mode.
 */
public class RunTypeJsonResponse extends CommonResponse {

    /**
     * Compared as text; a value other than "high" means a mode other than the normal one.
     */
    private String runType;

    public String getRunType() {
        return runType;
    }
}
