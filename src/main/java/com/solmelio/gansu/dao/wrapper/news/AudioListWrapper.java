/*
 * The Presenter has four list requests and the View one list callback taking NewsContentResult.
 * That is the page type whose items ResponseParser.parseNewsContent gives an article, topic, live
 * or self-media part by content type. Article details come as NewsDetailResult and self-media
 * details as MediaBean. Article praise takes NewsAddPraiseParams, while self-media praise takes
 * AddPraiseParams from the subscribe package.
 */
package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.dao.model.params.news.GetAudioListParams;
import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.AddPraiseParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.solmelio.gansu.dao.model.params.subscribe.MediaContentDetailParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The audio screen (play list, details and praise of its items), and its presenter. Details come
 * back with the params they were asked with; praise answers with the praised content's id.
 */
public interface AudioListWrapper {

    interface View extends BaseView<Presenter> {

        void handleAudioListResult(NewsContentResult result);

        /**
         * Getting the params back lets the View match a detail to the item it asked for when
         * several requests are open at once.
         */
        void handleNewsDetailResult(NewsDetailResult result, NewsDetailParams params);

        void handleMediaDetail(MediaBean result, MediaContentDetailParams params);

        void handleAddPraise(NewsPraiseBean result, String sign);

        /**
         * Add and cancel share NewsPraiseBean, so the View tells them apart only by which callback
         * runs.
         */
        void handleCancelPraise(NewsPraiseBean result, String sign);
    }

    interface Presenter {

        void requestAudioList(GetAudioListParams params);

        void requestTopicAudioList(GetTopicAudioAroundParams params);

        void getAudiosByAttention(GetAudiosByAttentionParams params);

        void getAudiosByLatest(GetSubscribeAudioAroundParams params);

        void requestNewsDetailResult(NewsDetailParams params);

        void requestMediaDetail(MediaContentDetailParams params);

        void addPraise(NewsAddPraiseParams params);

        void cancelPraise(NewsAddPraiseParams params);

        /**
         * Self-media praise uses AddPraiseParams, unlike addPraise's NewsAddPraiseParams, though
         * both kinds of praise are answered with NewsPraiseBean.
         */
        void requestAddMediaPraise(AddPraiseParams params);

        void requestCancelMediaPraise(AddPraiseParams params);
    }
}
