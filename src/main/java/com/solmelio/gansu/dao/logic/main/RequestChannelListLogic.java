package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;

/**
 * Fetches the site's news channels.
 */
public class RequestChannelListLogic extends BaseLogic<ChannelListResult> {

    public RequestChannelListLogic(Context context) {
        super(context);
    }

    @Override
    protected ChannelListResult request() {
        return new ConfigDao(context, new HttpConfig()).getChannelList(new ChannelListParams());
    }
}
