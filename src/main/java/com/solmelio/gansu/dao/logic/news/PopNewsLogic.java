/*
 * Passes NewsApiLogic a lambda calling getPopNews with the caller's params, which come from the
 * main package; the answer is a PopNewsBean.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.main.PopNewsParams;
import com.solmelio.gansu.dao.model.response.news.PopNewsBean;

/**
 * Fetches the pop-up news from its JSON file.
 */
public class PopNewsLogic extends NewsApiLogic<PopNewsBean> {

    public PopNewsLogic(Context context, PopNewsParams params) {
        super(context, api -> api.getPopNews(params));
    }
}
