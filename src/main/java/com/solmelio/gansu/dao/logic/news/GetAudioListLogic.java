/*
 * Chooses the NewsApi call by the params type: GetAudioListParams goes to getAudioList and
 * GetTopicAudioAroundParams to getTopicAudioContents. Both constructors give a NewsContentResult,
 * so callers handle either answer the same way.
 */
package com.solmelio.gansu.dao.logic.news;

import android.content.Context;

import com.solmelio.gansu.dao.model.params.news.GetAudioListParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

/**
 * Fetches the audios around an audio: a channel's or a topic group's.
 */
public class GetAudioListLogic extends NewsApiLogic<NewsContentResult> {

    public GetAudioListLogic(Context context, GetAudioListParams params) {
        super(context, api -> api.getAudioList(params));
    }

    public GetAudioListLogic(Context context, GetTopicAudioAroundParams params) {
        super(context, api -> api.getTopicAudioContents(params));
    }
}
