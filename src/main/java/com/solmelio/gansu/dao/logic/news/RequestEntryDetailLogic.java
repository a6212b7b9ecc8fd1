/*
 * Passes NewsApiLogic a lambda calling getEntryDetail with the caller's params; the answer is
 * parsed as an EntryDetailResult.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.EntryDetailParams;
import com.solmelio.gansu.dao.model.response.news.EntryDetailResult;

/**
 * Fetches a entry's detail.
 */
public class RequestEntryDetailLogic extends NewsApiLogic<EntryDetailResult> {

    public RequestEntryDetailLogic(Context context, EntryDetailParams params) {
        super(context, api -> api.getEntryDetail(params));
    }
}
