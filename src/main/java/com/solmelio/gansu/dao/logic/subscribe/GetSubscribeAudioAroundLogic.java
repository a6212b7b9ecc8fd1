/*
 * Offers two routes to one result type. The params class passed picks the constructor, which wires
 * either getAudiosByAttention or getSubscribeAudioAround on SubscribeApi; both reply with a
 * NewsContentResult.
 */
package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches the self-media audios around an audio: the followed self-media's or the latest ones.
 */
public class GetSubscribeAudioAroundLogic extends DaoLogic<SubscribeApi, NewsContentResult> {

    /**
     * The params' static type picks the overload at compile time; this one calls
     * getAudiosByAttention.
     */
    public GetSubscribeAudioAroundLogic(Context context, GetAudiosByAttentionParams params) {
        super(context, SubscribeApi::new, dao -> dao.getAudiosByAttention(params));
    }

    /**
     * This overload calls getSubscribeAudioAround instead, with the same factory and result type.
     */
    public GetSubscribeAudioAroundLogic(Context context, GetSubscribeAudioAroundParams params) {
        super(context, SubscribeApi::new, dao -> dao.getSubscribeAudioAround(params));
    }
}
