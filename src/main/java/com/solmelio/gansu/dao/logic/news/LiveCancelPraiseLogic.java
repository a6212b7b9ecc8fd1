package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.LiveAddPraiseParams;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;

/**
 * Takes back a live's praise; the answer holds its praise count.
 */
public class LiveCancelPraiseLogic extends NewsApiLogic<NewsPraiseBean> {

    public LiveCancelPraiseLogic(Context context, LiveAddPraiseParams params) {
        // Shares LiveAddPraiseParams with LiveAddPraiseLogic; only the endpoint differs.
        super(context, api -> api.deleteLivePraise(params));
    }
}
