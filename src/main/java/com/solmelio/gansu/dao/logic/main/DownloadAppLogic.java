/*
 * Wraps one ConfigDao.downloadFile call. request() builds the DAO with a fresh HttpConfig, passes
 * the target path, the URL and the listener straight through, and turns the boolean outcome into a
 * Boolean result.
 */
package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.http.progress.ProgressInterceptor;
import com.solmelio.gansu.dao.api.ConfigDao;

/**
 * Downloads the new app's package to the path, telling the listener of the progress.
 */
public class DownloadAppLogic extends BaseLogic<Boolean> {

    private final String path;
    private final String url;
    private final ProgressInterceptor.ProgressResponseBody.ProgressListener listener;

    public DownloadAppLogic(Context context, String path, String url,
                            ProgressInterceptor.ProgressResponseBody.ProgressListener listener) {
        super(context);
        this.path = path;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Boolean request() {
        // A failed download gives null, not false, so true is the only non-null value callers see.
        return new ConfigDao(context, new HttpConfig()).downloadFile(path, url, listener) ? true : null;
    }
}
