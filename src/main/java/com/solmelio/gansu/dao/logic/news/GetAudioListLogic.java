package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.model.params.BaseParam;
import com.solmelio.gansu.dao.model.params.news.GetAudioListParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches the audios around an audio: a channel's or a topic group's.
 */
public class GetAudioListLogic extends BaseLogic<NewsContentResult> {

    private final BaseParam params;

    public GetAudioListLogic(Context context, GetAudioListParams params) {
        super(context);
        this.params = params;
    }

    public GetAudioListLogic(Context context, GetTopicAudioAroundParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected NewsContentResult request() {
        NewsApi api = new NewsApi(context, new HttpConfig());
        return params instanceof GetAudioListParams ? api.getAudioList((GetAudioListParams) params)
                : api.getTopicAudioContents((GetTopicAudioAroundParams) params);
    }
}
