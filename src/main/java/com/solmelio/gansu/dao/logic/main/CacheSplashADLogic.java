/*
 * Fetches the splash ad list through a ConfigDao in request(). Only on success does it gather the
 * paths of both the picture and the video lists and hand them to the same DAO's downloadFiles. The
 * fetched result is returned whatever the downloads do.
 */
package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.constant.Constants;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.response.main.SplashADBean;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the splash ads and downloads their pictures and videos into {@link Constants#SPLASH_DIR},
 * where the splash screen of a later launch finds them.
 */
public class CacheSplashADLogic extends BaseLogic<SplashADResult> {

    private final RequestSplashADParam param;

    public CacheSplashADLogic(Context context, RequestSplashADParam param) {
        super(context);
        this.param = param;
    }

    @Override
    protected SplashADResult request() {
        ConfigDao dao = new ConfigDao(context, new HttpConfig());
        SplashADResult result = dao.getSplashAd(param);
        // A failed fetch skips the downloads and is returned unchanged.
        if (isSuccess(result)) {
            List<String> urls = new ArrayList<>();
            // Either list may be null and is then skipped; two pictures and one video give three
            // paths, pictures first.
            for (List<SplashADBean> list : new List[]{result.getPicList(), result.getVideoList()}) {
                if (list != null) {
                    for (SplashADBean bean : list) {
                        urls.add(bean.getPath());
                    }
                }
            }
            // The null listener means no progress is reported; the outcome of downloadFiles is
            // ignored, so the result returned below is the same whether the files arrive or not.
            dao.downloadFiles(Constants.SPLASH_DIR, urls, null);
        }
        return result;
    }
}
