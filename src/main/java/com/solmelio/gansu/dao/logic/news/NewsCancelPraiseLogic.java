package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;

/**
 * Takes back a praise of a content; the answer holds its praise count.
 */
public class NewsCancelPraiseLogic extends NewsApiLogic<NewsPraiseBean> {

    public NewsCancelPraiseLogic(Context context, NewsAddPraiseParams params) {
        // Built with the same params type as NewsAddPraiseLogic; only the endpoint differs.
        super(context, api -> api.deletePraise(params));
    }
}
