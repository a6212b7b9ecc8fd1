package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;

/**
 * Praises a content; the answer holds its praise count.
 */
public class NewsAddPraiseLogic extends NewsApiLogic<NewsPraiseBean> {

    public NewsAddPraiseLogic(Context context, NewsAddPraiseParams params) {
        // NewsCancelPraiseLogic reuses these params; only the endpoint differs.
        super(context, api -> api.addPraise(params));
    }
}
