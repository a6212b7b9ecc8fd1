/*
 * Passes NewsApiLogic a lambda calling getLiveReportList with the caller's params, from the live
 * package; the answer is a LiveReportListResult.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.live.LiveReportParams;
import com.solmelio.gansu.dao.model.response.live.LiveReportListResult;

/**
 * Fetches a live's reports (scenes).
 */
public class RequestLiveReportListLogic extends NewsApiLogic<LiveReportListResult> {

    public RequestLiveReportListLogic(Context context, LiveReportParams params) {
        super(context, api -> api.getLiveReportList(params));
    }
}
