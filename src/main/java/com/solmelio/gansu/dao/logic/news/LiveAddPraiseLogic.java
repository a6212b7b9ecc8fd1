package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.LiveAddPraiseParams;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;

/**
 * Praises a live; the answer holds its praise count.
 */
public class LiveAddPraiseLogic extends NewsApiLogic<NewsPraiseBean> {

    public LiveAddPraiseLogic(Context context, LiveAddPraiseParams params) {
        // LiveCancelPraiseLogic takes the same params type to take the praise back.
        super(context, api -> api.addLivePraise(params));
    }
}
