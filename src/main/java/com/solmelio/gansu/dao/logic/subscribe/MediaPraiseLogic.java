package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.AddPraiseParams;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;

/**
 * Praises a self-media content, or takes the praise back; the answer holds its praise count.
 */
public class MediaPraiseLogic extends DaoLogic<SubscribeApi, NewsPraiseBean> {

    public MediaPraiseLogic(Context context, AddPraiseParams params, boolean add) {
        // add true praises and false takes the praise back. Both answers carry the praise count.
        super(context, SubscribeApi::new, dao -> dao.praise(params, add));
    }
}
