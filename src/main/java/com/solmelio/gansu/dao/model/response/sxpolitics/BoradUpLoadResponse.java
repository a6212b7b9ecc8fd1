package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * The answer to an image upload: the uploaded file's URL.
 */
public class BoradUpLoadResponse extends CommonResponse {

    /**
     * A public field read directly, with no getter; null until the answer sets it.
     */
    public String url;
}
