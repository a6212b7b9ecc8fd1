/*
 * Hands DaoLogic ConfigDao::new and a call of getChannelList with a new ChannelListParams; the
 * caller gives only the context, and the answer comes back as a ChannelListResult.
 */
package com.solmelio.gansu.dao.logic.main;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;

/**
 * Fetches the site's news channels.
 */
public class RequestChannelListLogic extends DaoLogic<ConfigDao, ChannelListResult> {

    public RequestChannelListLogic(Context context) {
        super(context, ConfigDao::new, dao -> dao.getChannelList(new ChannelListParams()));
    }
}
