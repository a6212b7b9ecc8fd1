package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.AddPraiseParams;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;

/**
 * Praises a self-media content, or takes the praise back; the answer holds its praise count.
 */
public class MediaPraiseLogic extends BaseLogic<NewsPraiseBean> {

    private final AddPraiseParams params;
    private final boolean add;

    public MediaPraiseLogic(Context context, AddPraiseParams params, boolean add) {
        super(context);
        this.params = params;
        this.add = add;
    }

    @Override
    protected NewsPraiseBean request() {
        return new SubscribeApi(context, new HttpConfig()).praise(params, add);
    }
}
