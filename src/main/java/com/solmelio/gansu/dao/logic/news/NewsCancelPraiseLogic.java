package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;

/**
 * Takes back a praise of a content; the answer holds its praise count.
 */
public class NewsCancelPraiseLogic extends BaseLogic<NewsPraiseBean> {

    private final NewsAddPraiseParams params;

    public NewsCancelPraiseLogic(Context context, NewsAddPraiseParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected NewsPraiseBean request() {
        return new NewsApi(context, new HttpConfig()).deletePraise(params);
    }
}
