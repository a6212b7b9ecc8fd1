package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The app version info; isUpdate 2 asks to update, 3 forces it.
 */
public class VersionUpdateResult extends CommonResponse {

    /**
     * Only 2 and 3 prompt; other values, 0 included, mean no prompt.
     */
    private int isUpdate;
    private String downUrl;
    private String content;

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getContent() {
        return content;
    }
}
