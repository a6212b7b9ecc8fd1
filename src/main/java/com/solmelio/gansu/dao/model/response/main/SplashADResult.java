/*
 * Splash ads split into picture and video lists of SplashADBean, each with a media path and a
 * link; a list missing from the answer stays null.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;
import java.util.List;

/**
 * The splash ads: pictures and videos.
 */
public class SplashADResult extends CommonResponse {

    private List<SplashADBean> picList;
    private List<SplashADBean> videoList;

    public List<SplashADBean> getPicList() {
        return picList;
    }

    public List<SplashADBean> getVideoList() {
        return videoList;
    }
}
