/*
 * Wraps the app's content, live, activity and statistics endpoints, one method per request, each
 * building a fresh RequestBuilder around a path or URL plus the httpConfig inherited from BaseDao.
 * Two response styles are used: execute, given a result class, returns an object of that class,
 * while executeRaw returns a NewsContentResult that a ResponseParser method then turns into the
 * caller's type. Several lookups first check their params for a static JSON location and fetch
 * that file with no param map, falling back to an API path with the map otherwise. A few methods
 * set the _success flag locally from file contents, and the recommendation call skips
 * RequestBuilder, sending an encoded JSON body through StatisticClient instead. This class
 * declares no fields of its own, and no public method here needs another to have been called
 * first.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.request.RequestBuilder;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.common.http.request.model.HttpMethod;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.util.ResponseParser;
import com.solmelio.gansu.dao.model.params.BaseParam;
import com.solmelio.gansu.dao.model.params.live.AddLiveCommentParams;
import com.solmelio.gansu.dao.model.params.live.DoAdvanceParams;
import com.solmelio.gansu.dao.model.params.live.LiveActivityParams;
import com.solmelio.gansu.dao.model.params.live.LiveCommentListParams;
import com.solmelio.gansu.dao.model.params.live.LivePraiseCountParams;
import com.solmelio.gansu.dao.model.params.live.LiveReportParams;
import com.solmelio.gansu.dao.model.params.live.ReportParams;
import com.solmelio.gansu.dao.model.params.live.RequestLiveListParams;
import com.solmelio.gansu.dao.model.params.main.FirstInstallationParams;
import com.solmelio.gansu.dao.model.params.main.NewsVersionParams;
import com.solmelio.gansu.dao.model.params.main.PopNewsParams;
import com.solmelio.gansu.dao.model.params.news.AddCollectParams;
import com.solmelio.gansu.dao.model.params.news.AddCommentParams;
import com.solmelio.gansu.dao.model.params.news.AddIntegralParam;
import com.solmelio.gansu.dao.model.params.news.AddPraiseCountParams;
import com.solmelio.gansu.dao.model.params.news.AddReadCountParams;
import com.solmelio.gansu.dao.model.params.news.AddShareCountParams;
import com.solmelio.gansu.dao.model.params.news.CancelCollectParams;
import com.solmelio.gansu.dao.model.params.news.CarouseListParams;
import com.solmelio.gansu.dao.model.params.news.CollectListParams;
import com.solmelio.gansu.dao.model.params.news.CommentListParams;
import com.solmelio.gansu.dao.model.params.news.EntryDetailParams;
import com.solmelio.gansu.dao.model.params.news.EntryListParams;
import com.solmelio.gansu.dao.model.params.news.GetArticlesTxtInfoParams;
import com.solmelio.gansu.dao.model.params.news.GetAudioListParams;
import com.solmelio.gansu.dao.model.params.news.GetChannelAllContentsParams;
import com.solmelio.gansu.dao.model.params.news.GetNewsBySiteCodeParams;
import com.solmelio.gansu.dao.model.params.news.GetNewsRecommmentDataParams;
import com.solmelio.gansu.dao.model.params.news.LiveAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsAddPraiseParams;
import com.solmelio.gansu.dao.model.params.news.NewsContentListParams;
import com.solmelio.gansu.dao.model.params.news.NewsDetailParams;
import com.solmelio.gansu.dao.model.params.news.NewsLiveProgramParams;
import com.solmelio.gansu.dao.model.params.news.NewsPropertiesParams;
import com.solmelio.gansu.dao.model.params.news.NewsStyleCardParams;
import com.solmelio.gansu.dao.model.params.news.OtherSiteParams;
import com.solmelio.gansu.dao.model.params.news.RecommNewsParams;
import com.solmelio.gansu.dao.model.params.news.RelatedContentParams;
import com.solmelio.gansu.dao.model.params.news.SearchNewsParams;
import com.solmelio.gansu.dao.model.params.news.StyleCardContentsParams;
import com.solmelio.gansu.dao.model.params.news.SurveyDetailParams;
import com.solmelio.gansu.dao.model.params.news.TopicInfoParams;
import com.solmelio.gansu.dao.model.params.news.VideoNewsParams;
import com.solmelio.gansu.dao.model.params.news.VoteDetailParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.solmelio.gansu.dao.model.params.subscribe.SearchLiveTypeParams;
import com.solmelio.gansu.dao.model.response.live.DoAdvanceResult;
import com.solmelio.gansu.dao.model.response.live.GetAdvanceCountResponse;
import com.solmelio.gansu.dao.model.response.live.LiveActivityBaseResult;
import com.solmelio.gansu.dao.model.response.live.LiveCommentListResult;
import com.solmelio.gansu.dao.model.response.live.LivePraiseCountResult;
import com.solmelio.gansu.dao.model.response.live.LiveReportListResult;
import com.solmelio.gansu.dao.model.response.live.NewsLiveBean;
import com.solmelio.gansu.dao.model.response.live.NewsLiveListResult;
import com.solmelio.gansu.dao.model.response.main.NewsVersionResponse;
import com.solmelio.gansu.dao.model.response.main.RunTypeJsonResponse;
import com.solmelio.gansu.dao.model.response.news.AddIntegralResponse;
import com.solmelio.gansu.dao.model.response.news.CollectListResult;
import com.solmelio.gansu.dao.model.response.news.CommentListResult;
import com.solmelio.gansu.dao.model.response.news.EntryDetailResult;
import com.solmelio.gansu.dao.model.response.news.EntryListResult;
import com.solmelio.gansu.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsPraiseBean;
import com.solmelio.gansu.dao.model.response.news.NewsPropertiesResult;
import com.solmelio.gansu.dao.model.response.news.NewsVideoListResult;
import com.solmelio.gansu.dao.model.response.news.OtherSiteResult;
import com.solmelio.gansu.dao.model.response.news.PopNewsBean;
import com.solmelio.gansu.dao.model.response.news.PraisedCollectedResponse;
import com.solmelio.gansu.dao.model.response.news.SurveyDetailResult;
import com.solmelio.gansu.dao.model.response.news.TimeStampResult;
import com.solmelio.gansu.dao.model.response.news.VoteDetailResult;
import com.solmelio.gansu.dao.model.response.practice.NewsLiveProgramResponse;
import com.solmelio.module_statistic.net.StatisticClient;
import com.solmelio.module_statistic.util.StatisticCodec;

/**
 * Each public method builds its request from scratch, so an instance carries no per-call data; the
 * shared inputs are the inherited httpConfig and, for base-URL-relative JSON files, the
 * AppConfigManager singleton.
 */
public class NewsApi extends BaseDao {

    /**
     * Both arguments go only to BaseDao; this class adds no setup of its own, and every
     * RequestBuilder below except the one path in getRecommendList is given the inherited
     * httpConfig.
     */
    public NewsApi(Context context, HttpConfig httpConfig) {
        super(context, httpConfig);
    }

    /**
     * 根据code获取频道下内容
     *
     * @param getNewsBySiteCodeParams 请求参数
     * @return 结果列表
     */
    public NewsContentResult getSiteChannelList(GetNewsBySiteCodeParams getNewsBySiteCodeParams) {
        // Sends the params' map with a GET via executeRaw; the raw NewsContentResult is not
        // returned as-is but handed to parseNewsContent, the two-step pattern most methods
        // returning NewsContentResult follow here.
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getSiteChannelListByCode", httpConfig).executeRaw(HttpMethod.GET, getNewsBySiteCodeParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取内容列表
     *
     * @param newsContentListParams 请求参数
     * @return 结果列表
     */
    public NewsContentResult getContentList(NewsContentListParams newsContentListParams) {
        NewsContentResult result;
        // isRequestJson picks between a static JSON file at getJsonPath, fetched with no param
        // map, and the getContentList API, which receives the full param map; both raw results go
        // through the same parser below, so callers see one result shape either way.
        if (newsContentListParams.isRequestJson()) {
            result = new RequestBuilder(
                    newsContentListParams.getJsonPath(), httpConfig).executeRaw(
                    "", HttpMethod.GET);
        } else {
            result = new RequestBuilder("contentapi/api/content/getContentList", httpConfig).executeRaw(HttpMethod.GET,
                    newsContentListParams.getMap());
        }

        return ResponseParser.parseNewsContent(result);
    }


    /**
     * 根据频道获取样式卡列表
     *
     * @param newsStyleCardParams 请求参数
     * @return 返回内容
     */
    public NewsContentResult getStyleCardListByChannel(NewsStyleCardParams newsStyleCardParams) {
        // Uses the V2 style-card endpoint for a channel; getShareStyleCardList sends the same
        // NewsStyleCardParams to the share-channel path, and getStyleCardContent uses only the
        // params' JSON path.
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getStyleCardListByChannelIdV2", httpConfig).executeRaw(HttpMethod.GET, newsStyleCardParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }


    /**
     * 获取运行模式
     *
     * @return
     */
    public RunTypeJsonResponse getRunType() {
        // Unlike the relative API paths, this URL is built from the app config's base URL, and
        // null is passed as the param map.
        String url = AppConfigManager.getInstance().getConfig().getBaseUrl() + "json/runType.json";
        RunTypeJsonResponse result = new RequestBuilder(url, httpConfig).execute(RunTypeJsonResponse.class, HttpMethod.GET, null);
        // _success is set from file contents rather than a server status: a runType of high in any
        // letter case, such as HIGH, gives true, and any other value, including null, gives false
        // since equalsIgnoreCase(null) returns false. The result is dereferenced here, so execute
        // must return an object.
        if ("high".equalsIgnoreCase(result.getRunType())) {
            result._success = true;
        } else {
            result._success = false;
        }
        return result;
    }

    /**
     * 获取置顶任务内容
     *
     * @return
     */

    public NewsContentResult getStickyTaskContent() {
        // Fetches a fixed absolute JSON URL with no params, using the same empty first argument to
        // executeRaw as the other static-JSON fetches in this class.
        NewsContentResult result = new RequestBuilder("https://linkage.news-portal.example/json/linkage/stickyTask.linkageContentjson", httpConfig).executeRaw("", HttpMethod.GET);
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取小版本号
     *
     * @return
     */
    public long getStickyVersion() {
        // The version file is parsed like any content list and only its version number is
        // returned, so the parsed result must be non-null for getVersion to be read.
        NewsContentResult result = new RequestBuilder("https://linkage.news-portal.example/json/linkage/stickyVersion.stickyVersionJson", httpConfig).executeRaw("", HttpMethod.GET);
        result = ResponseParser.parseNewsContent(result);
        return result.getVersion();
    }

    /**
     * 获取调查问卷时间戳
     *
     * @return
     */
    public TimeStampResult getSurveyTimestamp() {
        // The survey, vote and entry timestamp calls differ only in their absolute URL; each sends
        // a fresh BaseParam's map and returns the typed TimeStampResult with no parsing step.
        String url = "http://activity.news-portal.example/surveyapi/api/func/getTimestamp";
        TimeStampResult result = new RequestBuilder(url, httpConfig).execute(TimeStampResult.class, HttpMethod.GET, new BaseParam().getMap());
        return result;
    }

    /**
     * 获取投票时间戳
     *
     * @return
     */
    public TimeStampResult getVoteTimestamp() {
        String url = "http://activity.news-portal.example/voteapi/api/func/getTimestamp";
        TimeStampResult result = new RequestBuilder(url, httpConfig).execute(TimeStampResult.class, HttpMethod.GET, new BaseParam().getMap());
        return result;
    }


    /**
     * 分享频道页
     *
     * @param newsStyleCardParams
     * @return
     */
    public NewsContentResult getShareStyleCardList(NewsStyleCardParams newsStyleCardParams) {
        // Same params type and parser as getStyleCardListByChannel; only the share-channel path
        // differs.
        NewsContentResult result = new RequestBuilder("contentapi/api/sharechannel/getStyleCardList", httpConfig).executeRaw(HttpMethod.GET, newsStyleCardParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取编辑信息时间戳
     *
     * @return
     */
    public TimeStampResult getEntryTimestamp() {
        String url = "http://activity.news-portal.example/entryapi/api/func/getTimestamp";
        TimeStampResult result = new RequestBuilder(url, httpConfig).execute(TimeStampResult.class, HttpMethod.GET, new BaseParam().getMap());
        return result;
    }

    /**
     * 分享频道页面轮播图
     *
     * @param carouseListParams
     * @return
     */
    public NewsContentResult getShareCarouselList(CarouseListParams carouseListParams) {
        // Share-page counterpart of getCarouselList: same CarouseListParams, a different path, the
        // same parser.
        NewsContentResult result = new RequestBuilder("contentapi/api/sharechannel/getShareCarouselList", httpConfig).executeRaw(HttpMethod.GET, carouseListParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }


    /**
     * 获取内容属性值(评论数，赞数等)
     *
     * @param newsPropertiesParams 请求参数
     * @return
     */
    public NewsPropertiesResult getContentProperties(NewsPropertiesParams newsPropertiesParams) {
        // Properties come back as a typed NewsPropertiesResult via execute with no ResponseParser
        // step, so their field mapping rests entirely on that class.
        return new RequestBuilder(
                "contentapi/api/content/getContentProperties", httpConfig).execute(
                NewsPropertiesResult.class, HttpMethod.GET,
                newsPropertiesParams.getMap());
    }




    /**
     * Reverses addPraise: POSTs the same NewsAddPraiseParams map to the delPraise path and returns
     * the same NewsPraiseBean type.
     */
    public NewsPraiseBean deletePraise(NewsAddPraiseParams newsAddPraiseParams) {
        return new RequestBuilder("contentapi/api/content/delPraise", httpConfig).execute(
                NewsPraiseBean.class,
                HttpMethod.POST, newsAddPraiseParams.getMap());
    }


    /**
     * 搜索接口
     *
     * @param searchNewsParams 查询参数
     * @return 查询结果列表
     */
    public NewsContentResult searchNews(SearchNewsParams searchNewsParams) {
        // Search results reuse the content-list parser, so they arrive in the same
        // NewsContentResult shape as channel lists.
        NewsContentResult result = new RequestBuilder("contentapi/api/content/search", httpConfig).executeRaw(HttpMethod.GET, searchNewsParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }


    /**
     * Live counterpart of deletePraise on the scene API: takes LiveAddPraiseParams, the type
     * addLivePraise also uses, and POSTs its map to the live delPraise path.
     */
    public NewsPraiseBean deleteLivePraise(LiveAddPraiseParams liveAddPraiseParams) {
        return new RequestBuilder("sceneapi/api/scene/live/delPraise", httpConfig).execute(
                NewsPraiseBean.class,
                HttpMethod.POST, liveAddPraiseParams.getMap());
    }

    /**
     * 获取新闻推荐列表
     *
     * @param recommNewsParams
     * @return
     */
    public NewsContentResult getRecommendContentList(RecommNewsParams recommNewsParams) {
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getRecommendContentList", httpConfig).executeRaw(HttpMethod.GET, recommNewsParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }



    /**
     * 获取轮播图
     *
     * @param carouseListParams
     * @return
     */
    public NewsContentResult getCarouselList(CarouseListParams carouseListParams) {
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getCarouselList", httpConfig).executeRaw(HttpMethod.GET, carouseListParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取突发
     *
     * @return
     */
    public NewsContentResult getBreakingNews() {
        // Takes no caller params; a new CommonParams supplies the whole GET map.
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getBreakingNews", httpConfig).executeRaw(HttpMethod.GET, new CommonParams().getMap());
        return ResponseParser.parseNewsContent(result);
    }


    /**
     * 获取新闻详情
     *
     * @param newsDetailParams 请求参数
     * @return 新闻详情对象
     */
    public NewsDetailResult getNewsDetail(NewsDetailParams newsDetailParams) {
        // When the params point at static JSON, the detail is parsed with parseJsonNewsDetail and
        // the content type is never consulted; otherwise the detail API builder is set up here and
        // fetchDetailByType chooses the request style and parsing by content type.
        if (newsDetailParams.isRequestJson()) {
            NewsContentResult result = new RequestBuilder(
                    newsDetailParams.getJsonPath(), httpConfig).executeRaw(
                    "", HttpMethod.GET);
            return ResponseParser.parseJsonNewsDetail(result);
        }
        RequestBuilder builder;

        builder = new RequestBuilder("contentapi/api/content/getContentDetail", httpConfig);

        return fetchDetailByType(newsDetailParams, builder);
    }

    /**
     * 预约直播
     *
     * @param doAdvanceParams 请求参数
     * @return
     */
    public DoAdvanceResult doAdvance(DoAdvanceParams doAdvanceParams) {
        // doAdvance and cancelAdvance share DoAdvanceParams and DoAdvanceResult and differ only in
        // their path.
        return new RequestBuilder("sceneapi/api/scene/live/doAdvance", httpConfig).execute(DoAdvanceResult.class, HttpMethod.POST, doAdvanceParams.getMap());
    }

    /**
     * 根据newsStyleCardParams获取json地址  获取样式卡内容
     *
     * @return
     */
    public NewsContentResult getStyleCardContent(NewsStyleCardParams newsStyleCardParams) {
        // Only getStyleCardJsonPath is read; the rest of NewsStyleCardParams, which
        // getStyleCardListByChannel sends to the API, plays no part here.
        NewsContentResult result = new RequestBuilder(newsStyleCardParams.getStyleCardJsonPath(), httpConfig).executeRaw("", HttpMethod.GET);
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 根据内容类型 获取请求的结果对象
     *
     * @param newsDetailParams 新闻详情请求参数
     * @param requestBuilder   请求构造
     * @return 结果对象
     */
    private NewsDetailResult fetchDetailByType(NewsDetailParams newsDetailParams,
                                               RequestBuilder requestBuilder) {
        // This empty result is returned only for type 7 and the final fallback branch, each of
        // which fills one field; types handled by ResponseParser return the parser's object
        // instead.
        NewsDetailResult result = new NewsDetailResult();

        int type = newsDetailParams.getContentType();
        // Types below 6, negatives included, and 8, 9 and 10 are parsed with the type passed to
        // parseNewsDetail; type 6 gets the identical call in its own branch. Type 7 is read as a
        // NewsLiveBean and any other value, such as 11, as a CommentListResult. For example type 3
        // returns the parser's result, while type 7 returns a result with only the live detail
        // set.
        if (type < 6 || type == 8 || type == 9 || type == 10) {
            return ResponseParser.parseNewsDetail(requestBuilder.executeRaw(
                    HttpMethod.GET,
                    newsDetailParams
                            .getMap()), type);
        } else {
            if (type == 6) {
                return ResponseParser.parseNewsDetail(requestBuilder.executeRaw(
                        HttpMethod.GET,
                        newsDetailParams
                                .getMap()), type);
            } else {
                if (type == 7) {
                    // The live bean is stored in the otherwise empty result; every branch uses the
                    // same getContentDetail builder and a GET with the params' map, only the
                    // decoding differs.
                    result.setLiveDetailResult(requestBuilder.execute(
                            NewsLiveBean.class,
                            HttpMethod.GET,
                            newsDetailParams.getMap()));
                } else {
                    result.setCommentListResult(requestBuilder.execute(
                            CommentListResult.class, HttpMethod.GET,
                            newsDetailParams.getMap()));
                }

            }

        }

        return result;
    }


    /**
     * 获取轮播Json
     *
     * @param carouseListParams
     * @return
     */
    public NewsContentResult getCarouselJsonContent(CarouseListParams carouseListParams) {
        // Static carousel JSON chosen by getCarouselJsonPath; getCarouselList is the API
        // alternative taking the same params type.
        NewsContentResult result = new RequestBuilder(carouseListParams.getCarouselJsonPath(), httpConfig).executeRaw("", HttpMethod.GET);

        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取投票详情
     *
     * @param voteDetailParams
     * @return
     */
    public VoteDetailResult getVoteDetail(VoteDetailParams voteDetailParams) {
        // The vote, entry and survey detail calls use absolute URLs on the activity host instead
        // of relative API paths and return typed results with no ResponseParser step.
        String url = "http://activity.news-portal.example/voteapi/api/vote/getVote";
        return new RequestBuilder(url, httpConfig).execute(
                VoteDetailResult.class,
                HttpMethod.GET,
                voteDetailParams.getMap());
    }

    /**
     * 编辑信息详情
     *
     * @param entryDetailParams
     * @return
     */
    public EntryDetailResult getEntryDetail(EntryDetailParams entryDetailParams) {
        String url = "http://activity.news-portal.example/entryapi/api/entry/getEntry";
        return new RequestBuilder(url, httpConfig).execute(
                EntryDetailResult.class,
                HttpMethod.GET,
                entryDetailParams.getMap());
    }

    /**
     * 获取调查问卷详情
     *
     * @param surveyDetailParams
     * @return
     */
    public SurveyDetailResult getSurveyDetail(SurveyDetailParams surveyDetailParams) {
        String url = "http://activity.news-portal.example/surveyapi/api/survey/getSurvey";
        return new RequestBuilder(url, httpConfig).execute(
                SurveyDetailResult.class,
                HttpMethod.GET,
                surveyDetailParams.getMap());
    }

    /**
     * 获取编辑信息列表
     *
     * @param entryListParams
     * @return
     */
    public EntryListResult getUserEntryList(EntryListParams entryListParams) {
        // Same absolute-URL pattern as getEntryDetail, returning a list result typed directly from
        // the params' GET.
        String url = "http://activity.news-portal.example/entryapi/api/entry/getUserEntryList";
        return new RequestBuilder(url, httpConfig).execute(
                EntryListResult.class,
                HttpMethod.GET,
                entryListParams.getMap());
    }

    /**
     * 获取相关推荐列表
     *
     * @param relatedContentParams
     * @return
     */
    public NewsContentResult getRelatedContent(RelatedContentParams relatedContentParams) {
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getRelatedContent", httpConfig).executeRaw(HttpMethod.GET, relatedContentParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取评论列表
     *
     * @param commentListParams
     * @return
     */
    public CommentListResult getCommentList(CommentListParams commentListParams) {
        // Comment lists are typed directly via execute; fetchDetailByType's fallback branch reads
        // the same CommentListResult type from the detail endpoint instead.
        return new RequestBuilder("contentapi/api/content/getCommentList", httpConfig).execute(CommentListResult.class, HttpMethod.GET, commentListParams.getMap());
    }

    /**
     * 获取视频列表
     *
     * @param videoTabParams
     * @return
     */
    public NewsVideoListResult getVideoList(VideoNewsParams videoTabParams) {
        // Video lists are mapped straight into NewsVideoListResult rather than through the shared
        // content parser.
        return new RequestBuilder("contentapi/api/video/getVideoList", httpConfig).execute(NewsVideoListResult.class, HttpMethod.GET, videoTabParams.getMap());
    }

    /**
     * Routes the read-count log to one of two endpoints by content type, then POSTs the params'
     * map and returns the typed CommonResponse.
     */
    public CommonResponse addReadCount(AddReadCountParams addReadCountParams) {

        String url = "";
        //如果类型等于这几个那么是活动信息，使用单独的阅读数地址
        if (addReadCountParams.getType().equals(String.valueOf(8)) || addReadCountParams.getType().equals(String.valueOf(9)) || addReadCountParams.getType().equals(String.valueOf(10))) {
            // getType is a String compared with "8", "9" and "10", the same type numbers
            // fetchDetailByType sends to the parser; for example "9" picks this absolute URL,
            // while "3" or "08" falls to the content path. getType must be non-null or the
            // comparison throws.
            url = "http://activity.news-portal.example/addReadCountByLog";
        } else {
            url = "contentapi/api/content/addReadCountByLog";
        }

        CommonResponse commonResponse = new RequestBuilder(url, httpConfig).execute(
                CommonResponse.class,
                HttpMethod.POST,
                addReadCountParams.getMap());
        return commonResponse;
    }


    /**
     * 点赞
     *
     * @param addPraiseParams
     * @return
     */
    public NewsPraiseBean addPraise(NewsAddPraiseParams addPraiseParams) {
        // addPraise and deletePraise form a pair on the same param and result types;
        // addPraiseCount below is a separate call taking AddPraiseCountParams and returning only a
        // CommonResponse.
        return new RequestBuilder("contentapi/api/content/addPraise", httpConfig).execute(NewsPraiseBean.class, HttpMethod.POST, addPraiseParams.getMap());
    }

    /**
     * 评论
     *
     * @param addCommentParams
     * @return
     */
    public CommonResponse addComment(AddCommentParams addCommentParams) {
        // Comment, collect and cancel-collect each POST their params' map and return a
        // CommonResponse.
        return new RequestBuilder("contentapi/api/content/addComment", httpConfig).execute(
                CommonResponse.class, HttpMethod.POST, addCommentParams.getMap());
    }

    /**
     * 收藏
     *
     * @param addCollectParams
     * @return
     */
    public CommonResponse addCollect(AddCollectParams addCollectParams) {
        return new RequestBuilder("contentapi/api/content/collect", httpConfig).execute(
                CommonResponse.class, HttpMethod.POST, addCollectParams.getMap());
    }

    /**
     * 取消收藏
     *
     * @param cancelCollectParams
     * @return
     */
    public CommonResponse cancelCollect(CancelCollectParams cancelCollectParams) {
        return new RequestBuilder("contentapi/api/content/deleteCollect", httpConfig).execute(
                CommonResponse.class, HttpMethod.POST, cancelCollectParams.getMap());
    }

    /**
     * 获取收藏列表
     *
     * @param collectListParams
     * @return
     */
    public CollectListResult getCollectList(CollectListParams collectListParams) {
        // Unlike most list reads here, the collect list is fetched with POST, as are the live list
        // and the API forms of the live report calls.
        return new RequestBuilder("contentapi/api/content/getCollectList", httpConfig).execute(
                CollectListResult.class, HttpMethod.POST, collectListParams.getMap());
    }

    /**
     * 获取直播列表
     *
     * @param requestLiveListParams
     * @return
     */
    public NewsLiveListResult getLiveList(RequestLiveListParams requestLiveListParams) {
        return new RequestBuilder("sceneapi/api/scene/live/getAllList", httpConfig).execute(NewsLiveListResult.class, HttpMethod.POST, requestLiveListParams.getMap());
    }


    /**
     * 获取直播报道列表
     *
     * @param liveReportParams
     * @return
     */
    public LiveReportListResult getLiveReportList(LiveReportParams liveReportParams) {
        // TextUtils.isEmpty treats null and empty alike, so only a non-empty JSON path switches
        // this from the POST API to a GET of the static file; the file's raw result goes through
        // parseLiveReportList while the API result is typed directly.
        if (TextUtils.isEmpty(liveReportParams.getJsonPath())) {
            return new RequestBuilder("sceneapi/api/scene/live/getLiveReportList", httpConfig).execute(LiveReportListResult.class, HttpMethod.POST, liveReportParams.getMap());
        } else {
            return ResponseParser.parseLiveReportList(new RequestBuilder(liveReportParams.getJsonPath(), httpConfig).executeRaw("", HttpMethod.GET));
        }
    }

    /**
     * 获取直播预告列表
     *
     * @param liveReportParams
     * @return
     */
    public LiveReportListResult getNoLiveReportList(ReportParams liveReportParams) {
        // Same switch as getLiveReportList but with ReportParams, hitting the no-live report path
        // when no JSON path is set; both static cases share parseLiveReportList.
        if (TextUtils.isEmpty(liveReportParams.getJsonPath())) {
            return new RequestBuilder("sceneapi/api/scene/live/getNoLiveReportList", httpConfig).execute(LiveReportListResult.class, HttpMethod.POST, liveReportParams.getMap());
        } else {
            return ResponseParser.parseLiveReportList(new RequestBuilder(liveReportParams.getJsonPath(), httpConfig).executeRaw("", HttpMethod.GET));
        }
    }

    /**
     * 获取直播互动
     *
     * @param liveCommentListParams
     * @return
     */
    public LiveCommentListResult getLiveCommentList(LiveCommentListParams liveCommentListParams) {
        // Here the switch is isRequestJson rather than an empty check on the path, so a JSON path
        // set while isRequestJson is false has no effect and the POST API is used.
        if (liveCommentListParams.isRequestJson()) {
            return ResponseParser.parseLiveCommentList(new RequestBuilder(
                    liveCommentListParams.getJsonPath(), httpConfig).executeRaw("", HttpMethod.GET));
        }
        return new RequestBuilder("sceneapi/api/scene/live/getCommentList", httpConfig).execute(LiveCommentListResult.class, HttpMethod.POST, liveCommentListParams.getMap());
    }

    /**
     * A live's activities: all of them from its JSON file when the JSON URL is set, else one page
     * of one type.
     */
    public LiveActivityBaseResult getLiveActivityList(LiveActivityParams params) {
        // Null and empty URLs both fall through to the paged POST; the file result is converted by
        // parseLiveActivityList, while the API response is typed directly as
        // LiveActivityBaseResult.
        if (!TextUtils.isEmpty(params.getJsonUrl())) {
            return ResponseParser.parseLiveActivityList(new RequestBuilder(params.getJsonUrl(), httpConfig).executeRaw("", HttpMethod.GET));
        }
        return new RequestBuilder("sceneapi/api/scene/live/getLiveActivityList", httpConfig).execute(LiveActivityBaseResult.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 添加直播互动
     *
     * @param addLiveCommentParams
     * @return
     */
    public CommonResponse addLiveComment(AddLiveCommentParams addLiveCommentParams) {
        return new RequestBuilder("sceneapi/api/scene/live/doComment", httpConfig).execute(CommonResponse.class, HttpMethod.POST, addLiveCommentParams.getMap());
    }

    /**
     * 直播点赞
     *
     * @param liveAddPraiseParams
     * @return
     */
    public NewsPraiseBean addLivePraise(LiveAddPraiseParams liveAddPraiseParams) {
        // Live praise POSTs to the scene API and returns the same NewsPraiseBean type as article
        // praise.
        return new RequestBuilder("sceneapi/api/scene/live/addPraise", httpConfig).execute(NewsPraiseBean.class, HttpMethod.POST, liveAddPraiseParams.getMap());
    }

    /**
     * 添加分享数
     *
     * @param addShareCountParams
     * @return
     */
    public CommonResponse addShareCount(AddShareCountParams addShareCountParams) {
        return new RequestBuilder("contentapi/api/content/addShareCount", httpConfig).execute(CommonResponse.class, HttpMethod.POST, addShareCountParams.getMap());
    }


    /**
     * 添加点赞数
     *
     * @param addPraiseCountParams
     * @return
     */
    public CommonResponse addPraiseCount(AddPraiseCountParams addPraiseCountParams) {
        return new RequestBuilder("contentapi/api/content/addPraiseCount", httpConfig).execute(CommonResponse.class, HttpMethod.POST, addPraiseCountParams.getMap());
    }

    /**
     * 获取音频列表
     *
     * @param audioListParams
     * @return
     */
    public NewsContentResult getAudioList(GetAudioListParams audioListParams) {
        // Parsed as ordinary content, so audio items arrive in the same NewsContentResult shape as
        // articles.
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getAudioListBySort", httpConfig).executeRaw(HttpMethod.GET, audioListParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取热点新闻
     *
     * @param popNewsParams
     * @return
     */
    public PopNewsBean getPopNews(PopNewsParams popNewsParams) {
        // Only the params' JSON URL is used, with no API fallback; parsePopNews turns the raw
        // result into a PopNewsBean rather than a content list.
        NewsContentResult result = new RequestBuilder(popNewsParams.getJsonUrl(), httpConfig).executeRaw("", HttpMethod.GET);
        return ResponseParser.parsePopNews(result);
    }

    /**
     * 获取文章文本信息
     *
     * @param getArticlesTxtInfoParams
     * @return
     */
    public GetArticlesTxtInfoResponse getArticlesTxtInfo(GetArticlesTxtInfoParams getArticlesTxtInfoParams) {
        return new RequestBuilder("contentapi/api/content/getArticlesTxtInfo", httpConfig).execute(GetArticlesTxtInfoResponse.class, HttpMethod.POST, getArticlesTxtInfoParams.getMap());
    }

    /**
     * 添加积分
     *
     * @param addIntegralParams
     * @return
     */
    public AddIntegralResponse addIntegral(AddIntegralParam addIntegralParams) {
        // Points go to the integral event path; the response is typed as AddIntegralResponse with
        // no parsing step.
        return new RequestBuilder("integralapi/api/integral/event/add", httpConfig).execute(AddIntegralResponse.class, HttpMethod.POST, addIntegralParams.getMap());
    }

    /**
     * 根据发布时间获取内容列表
     *
     * @param newsContentListParams
     * @return
     */
    public NewsContentResult getContentListByPublishTime(NewsContentListParams newsContentListParams) {
        // Takes the same NewsContentListParams as getContentList but always calls the API, never
        // the static JSON path, even when isRequestJson is true.
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getContentListByPublishTime", httpConfig).executeRaw(HttpMethod.GET, newsContentListParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取频道下所有内容
     *
     * @param getChannelAllContentsParams
     */
    public NewsContentResult getChannelAllContents(GetChannelAllContentsParams getChannelAllContentsParams) {
        // executeRaw is called with POST here, as in searchLiveByCode and getIsTopContentList; the
        // raw result still goes through the same parser as the GET lists.
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getChannelAllContents", httpConfig).executeRaw(HttpMethod.POST, getChannelAllContentsParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }


    /**
     * 根据直播类型搜索
     *
     * @param searchLiveTypeParams
     */
    public NewsContentResult searchLiveByCode(SearchLiveTypeParams searchLiveTypeParams) {
        NewsContentResult result = new RequestBuilder("mpapi/api/mp/content/searchLiveByCode", httpConfig).executeRaw(HttpMethod.POST, searchLiveTypeParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取话题相关音频内容
     *
     * @param getTopicAudioAroundParams
     * @return
     */
    public NewsContentResult getTopicAudioContents(GetTopicAudioAroundParams getTopicAudioAroundParams) {
        NewsContentResult result = new RequestBuilder("contentapi/api/topic/getTopicAudioContents", httpConfig).executeRaw(HttpMethod.GET, getTopicAudioAroundParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取预约关注数量
     *
     * @return
     */
    public GetAdvanceCountResponse getAdvanceCount() {
        // Takes no caller params; a new CommonParams supplies the POST map.
        return new RequestBuilder("sceneapi/api/scene/live/getAdvanceCount", httpConfig).execute(GetAdvanceCountResponse.class, HttpMethod.POST, new CommonParams().getMap());
    }

    /**
     * 获取指定地址返回的文本内容
     *
     * @param url
     * @return
     */
    public String fetchRawText(String url) {
        // Fetches any URL with a fresh CommonParams map and returns the raw content field without
        // any ResponseParser step or success check; executeRaw must return an object for that
        // field read.
        RequestBuilder builder = new RequestBuilder(url, httpConfig);
        CommonParams params = new CommonParams();
        NewsContentResult result = builder.executeRaw("", HttpMethod.GET,params.getMap());
        return result.content;
    }

    /**
     * 根据直播ID获取直播的统计数量
     *
     * @param livePraiseCountParams
     * @return
     */
    public LivePraiseCountResult getLiveStatistics(LivePraiseCountParams livePraiseCountParams) {
        return new RequestBuilder("sceneapi/api/scene/live/getLiveStatistics", httpConfig).execute(LivePraiseCountResult.class, HttpMethod.POST, livePraiseCountParams.getMap());
    }

    /**
     * 删除预约直播
     *
     * @return
     */
    public DoAdvanceResult cancelAdvance(DoAdvanceParams doAdvanceParams) {
        // Undoes doAdvance with the same params and result types on the cancelAdvance path.
        return new RequestBuilder("sceneapi/api/scene/live/cancelAdvance", httpConfig).execute(DoAdvanceResult.class, HttpMethod.POST, doAdvanceParams.getMap());
    }

    /**
     * 首次进入保存信息
     *
     * @return
     */
    public CommonResponse saveStatistics(FirstInstallationParams firstInstallationParams) {
        // First-launch data is POSTed to the operation API as the FirstInstallationParams map.
        return new RequestBuilder("operationapi/api/operation/statistics/save", httpConfig).execute(CommonResponse.class, HttpMethod.POST, firstInstallationParams.getMap());
    }

    /**
     * 获取话题详情
     */
    public NewsContentResult getTopicInfo(TopicInfoParams topicInfoParams) {
        NewsContentResult result = new RequestBuilder("contentapi/api/styleCard/getTopicInfo", httpConfig).executeRaw(HttpMethod.GET, topicInfoParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取直播节目单
     *
     * @param newsLiveProgramParams
     * @return
     */
    public NewsLiveProgramResponse getLiveProgram(NewsLiveProgramParams newsLiveProgramParams) {
        // The program schedule comes from the rft API path and is typed as NewsLiveProgramResponse
        // directly.
        return new RequestBuilder("rftapi/api/rft/getChannelLivingProgram", httpConfig).execute(NewsLiveProgramResponse.class, HttpMethod.POST, newsLiveProgramParams.getMap());
    }

    /**
     * 获取样式卡
     *
     * @param styleCardContentsParams
     * @return
     */
    public NewsContentResult getStyleCardContents(StyleCardContentsParams styleCardContentsParams) {
        // API list of style-card contents; output goes through the same parser as
        // getStyleCardContent's JSON fetch, though the params types differ.
        NewsContentResult result = new RequestBuilder("contentapi/api/styleCard/getStyleCardContentList", httpConfig).executeRaw(HttpMethod.GET, styleCardContentsParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * 获取点赞收藏
     * @param commonParams
     * @return
     */
    public PraisedCollectedResponse getPraisesAndCollect(CommonParams commonParams) {
        // Praise and collect state is read from the auxiliary API with POST, using the caller's
        // CommonParams rather than a fresh one.
        return new RequestBuilder("auxiliaryapi/api/content/getPraisesAndCollect", httpConfig).execute(PraisedCollectedResponse.class, HttpMethod.POST, commonParams.getMap());
    }

    /**
     * 新闻详情页获取推荐列表
     * @param getNewsRecommmentDataParams
     * @return
     */
    public NewsContentResult getRecommendList(GetNewsRecommmentDataParams getNewsRecommmentDataParams) {
        // Neither RequestBuilder nor httpConfig is used: the params object itself is serialized by
        // Gson, so each non-transient, non-static field of GetNewsRecommmentDataParams becomes
        // part of the body.
        String path = "recommend/v2/getRecommendList";
        Gson gson = new Gson();
        String json = gson.toJson(getNewsRecommmentDataParams);
        // StatisticCodec.encode produces the payload StatisticClient.send takes, with the v2 path
        // set on a fresh request builder; whatever send returns is handed to
        // parseRecommendContent.
        String code = StatisticCodec.encode(json);
        NewsContentResult result = ResponseParser.parseRecommendContent(StatisticClient.getInstance().send(code, new StatisticClient.StatisticRequestBuilder()
                .setPath(path)
                .build()));
        // A null parse result is replaced by an empty NewsContentResult, so this method never
        // returns null.
        return null == result ? new NewsContentResult() : result;
    }

    /**
     * 获取新闻置顶内容
     * @param requestTabNewsParams
     * @return
     */
    public NewsContentResult getIsTopContentList(RecommNewsParams requestTabNewsParams) {
        NewsContentResult result = new RequestBuilder("contentapi/api/content/getIsTopContentList", httpConfig).executeRaw(HttpMethod.POST, requestTabNewsParams.getMap());
        return ResponseParser.parseNewsContent(result);
    }

    /**
     * Fetches a version JSON from the params' path and derives success from its three version
     * values rather than from a server status.
     */
    public NewsVersionResponse getNewsVersion(NewsVersionParams newsVersionParams){

        // Null params are passed because the JSON path already identifies the resource. The result
        // is dereferenced below, so a null from execute would throw here.
        NewsVersionResponse newsVersionResponse= new RequestBuilder(newsVersionParams.getJsonPath(), httpConfig).execute(NewsVersionResponse.class, HttpMethod.GET, null);
        // 任一版本号不为0即视为成功
        if (newsVersionResponse.getC()!=0||newsVersionResponse.getS()!=0||newsVersionResponse.getL()!=0){
            newsVersionResponse.set_success(true);
        }else {
            newsVersionResponse.set_success(false);
        }
        return newsVersionResponse;
    }

    /**
     * Example: getOtherSite() of abc with a base of B/ gives B/json/config/abc/site.sitejson.
     */
    public OtherSiteResult getOtherSiteConfig(OtherSiteParams params) {
        // The base URL ends in "/", as getRunType relies on. getOtherSite() is inserted as-is into
        // the path.
        String url = AppConfigManager.getInstance().getConfig().getBaseUrl() + "json/config/"+ params.getOtherSite() +"/site.sitejson";
        // No params are sent; the result is dereferenced on the next line, so execute must return
        // an object, and a null or empty download URL yields false.
        OtherSiteResult result = new RequestBuilder(url, httpConfig).execute(OtherSiteResult.class, HttpMethod.GET, null);
        // The static file has no status: success is a download link.
        result._success = !TextUtils.isEmpty(result.getDownloadUrl());
        return result;
    }
}
