package com.solmelio.gansu.dao.logic.subscribe;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.BaseParam;
import com.solmelio.gansu.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches the self-media audios around an audio: the followed self-media's or the latest ones.
 */
public class GetSubscribeAudioAroundLogic extends BaseLogic<NewsContentResult> {

    private final BaseParam params;

    public GetSubscribeAudioAroundLogic(Context context, GetAudiosByAttentionParams params) {
        super(context);
        this.params = params;
    }

    public GetSubscribeAudioAroundLogic(Context context, GetSubscribeAudioAroundParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected NewsContentResult request() {
        SubscribeApi api = new SubscribeApi(context, new HttpConfig());
        return params instanceof GetAudiosByAttentionParams ? api.getAudiosByAttention((GetAudiosByAttentionParams) params)
                : api.getSubscribeAudioAround((GetSubscribeAudioAroundParams) params);
    }
}
