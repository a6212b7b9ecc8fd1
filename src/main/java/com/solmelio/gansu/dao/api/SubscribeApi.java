/*
 * Sends requests to the self-media endpoints under one path prefix and returns their parsed
 * answers. Each method builds a new RequestBuilder from its path and the httpConfig inherited from
 * BaseDao, sends the params' map by GET or POST, and returns the result. Answers are read in three
 * ways. Most are typed through execute. The content detail goes through executeRaw and is then
 * parsed by Gson. The three audio and content lists go through executeRaw and then
 * ResponseParser.parseNewsContent. Apart from the constant prefix, the class keeps no fields of
 * its own.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;

import com.google.gson.Gson;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.http.request.RequestBuilder;
import com.solmelio.gansu.common.http.request.model.HttpMethod;
import com.solmelio.gansu.dao.model.params.subscribe.AddMediaCommentParams;
import com.solmelio.gansu.dao.model.params.subscribe.AddPraiseParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetContentListByTypeParams;
import com.solmelio.gansu.dao.model.params.subscribe.MediaContentDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.RequestMCommentListParams;
import com.solmelio.gansu.dao.model.params.subscribe.RequestPushUrlParams;
import com.solmelio.gansu.dao.model.params.user.FinishCastParams;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;
import com.solmelio.gansu.dao.model.response.subscribe.GetPushUrlResult;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaCommentResult;
import com.solmelio.gansu.dao.util.ResponseParser;

/**
 * The self-media platform's content, comment and live cast endpoints. Each method blocks until the answer is
 * parsed, so callers run it off the main thread.
 */
public class SubscribeApi extends BaseDao {

    /**
     * Relative prefix joined to every path here, e.g. MP + "live/finishCast" gives
     * "mpapi/api/mp/live/finishCast", so changing it moves every endpoint of the class.
     */
    private static final String MP = "mpapi/api/mp/";

    /**
     * The context and config go to BaseDao; the httpConfig each method reads is not declared here
     * and so comes from BaseDao.
     */
    public SubscribeApi(Context context, HttpConfig httpConfig) {
        super(context, httpConfig);
    }

    /**
     * The content, or null when it could not be fetched.
     */
    public MediaBean getMediaContentDetail(MediaContentDetailParams params) {
        // The raw answer is read first so that its content string, and not the whole body, can be
        // turned into a MediaBean.
        NewsContentResult raw = new RequestBuilder(MP + "content/getContentDetail", httpConfig)
                .executeRaw(HttpMethod.GET, params.getMap());
        // A failed answer gives null rather than the raw wrapper, so callers see no server message
        // and must check for null; a new Gson is made on each call.
        return raw._success ? new Gson().fromJson(raw.content, MediaBean.class) : null;
    }

    /**
     * The params' map goes out as a GET, and the answer is parsed straight into
     * MediaCommentResult.
     */
    public MediaCommentResult getMediaCommentList(RequestMCommentListParams params) {
        return new RequestBuilder(MP + "comment/getCommentList", httpConfig).execute(
                MediaCommentResult.class, HttpMethod.GET, params.getMap());
    }

    /**
     * Sent as a POST; callers read success or failure from the returned CommonResponse.
     */
    public CommonResponse addMediaComment(AddMediaCommentParams params) {
        return new RequestBuilder(MP + "comment/addComment", httpConfig).execute(
                CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * Unlike the detail call, the raw answer is passed whole to ResponseParser.parseNewsContent,
     * as in the two list calls below, so all three give a NewsContentResult.
     */
    public NewsContentResult getAudiosByAttention(GetAudiosByAttentionParams params) {
        return ResponseParser.parseNewsContent(new RequestBuilder(MP + "content/getAudiosByAttention", httpConfig)
                .executeRaw(HttpMethod.GET, params.getMap()));
    }

    public NewsContentResult getSubscribeAudioAround(GetSubscribeAudioAroundParams params) {
        return ResponseParser.parseNewsContent(new RequestBuilder(MP + "content/getAudiosAround", httpConfig)
                .executeRaw(HttpMethod.GET, params.getMap()));
    }

    public NewsContentResult getContentListByType(GetContentListByTypeParams params) {
        return ResponseParser.parseNewsContent(new RequestBuilder(MP + "content/getContentListByType", httpConfig)
                .executeRaw(HttpMethod.GET, params.getMap()));
    }

    /**
     * Praises the content, or takes the praise back when not {@code add}; the answer holds its count.
     */
    public NewsPraiseBean praise(AddPraiseParams params, boolean add) {
        // The flag only picks the path: true gives content/addPraise, false gives
        // content/delPraise; params, method and result type are the same either way.
        return new RequestBuilder(MP + (add ? "content/addPraise" : "content/delPraise"), httpConfig).execute(
                NewsPraiseBean.class, HttpMethod.POST, params.getMap());
    }

    /**
     * The push URL of a suspended live cast, to resume it.
     */
    public GetPushUrlResult getPushUrl(RequestPushUrlParams params) {
        // A POST whose answer is typed into GetPushUrlResult.
        return new RequestBuilder(MP + "live/getPushUrl", httpConfig).execute(
                GetPushUrlResult.class, HttpMethod.POST, params.getMap());
    }

    /**
     * Ends the user's live cast.
     */
    public CommonResponse finishCast(FinishCastParams params) {
        // A POST under the same live/ path as getPushUrl; the answer is parsed as a plain
        // CommonResponse.
        return new RequestBuilder(MP + "live/finishCast", httpConfig).execute(
                CommonResponse.class, HttpMethod.POST, params.getMap());
    }
}
