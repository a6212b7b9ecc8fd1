package com.solmelio.gansu.dao.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.response.live.LiveActivityBaseResult;
import com.solmelio.gansu.dao.model.response.live.LiveCommentListResult;
import com.solmelio.gansu.dao.model.response.live.LiveReportListResult;
import com.solmelio.gansu.dao.model.response.live.NewsLiveBean;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.news.ArticleDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsArticleBean;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;
import com.solmelio.gansu.dao.model.response.news.NewsDetailResult;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.news.PopNewsBean;
import com.solmelio.gansu.dao.model.response.news.TopicBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;

/**
 * Reads the bodies of raw requests, from the API or from static JSON files, into results. An API
 * body counts as success with status 200; a static JSON file carries no status and counts as
 * success when it was fetched and read. A body that could not be fetched or read gives a result
 * with success false and the request's status and message.
 */
public class ResponseParser {

    /**
     * One Gson instance for all calls; Gson is thread-safe once built.
     */
    private static final Gson GSON = new Gson();

    private ResponseParser() {
    }

    /**
     * A page of content items; each item gets the part (article, topic, live or self-media) its
     * content type carries, read from the same JSON object.
     */
    public static NewsContentResult parseNewsContent(NewsContentResult raw) {
        // Null when the request failed or its body is not a JSON object.
        JsonObject json = tree(raw);
        // Never null: read parses an empty object when there is no tree.
        NewsContentResult result = read(raw, json, NewsContentResult.class);
        // A list is only read from a real tree, so json is not null here and "list" exists.
        if (result.getList() != null) {
            JsonArray items = json.getAsJsonArray("list");
            // Items and JSON entries share order and length, so index i names the same item in
            // both.
            for (int i = 0; i < items.size(); i++) {
                NewsItemBean item = result.getList().get(i);
                JsonObject itemJson = items.get(i).getAsJsonObject();
                // Article and subscribe checks come first; content types 6 and 7 mean topic and
                // live. An item matching none gets no part.
                if (item.isArticle()) {
                    // The part is read from the whole item object again, not from a sub-object.
                    item.setArticleBean(GSON.fromJson(itemJson, NewsArticleBean.class));
                } else if (item.isSubscribe()) {
                    item.setMediaBean(GSON.fromJson(itemJson, MediaBean.class));
                } else if (item.getContentType() == 6) {
                    item.setTopicBean(GSON.fromJson(itemJson, TopicBean.class));
                } else if (item.getContentType() == 7) {
                    item.setLiveBean(GSON.fromJson(itemJson, NewsLiveBean.class));
                }
            }
        }
        return result;
    }

    /**
     * An article's detail from the detail API; a body without a content type takes the one asked
     * for.
     */
    public static NewsDetailResult parseNewsDetail(NewsContentResult raw, int contentType) {
        JsonObject json = tree(raw);
        // Added only when absent, so a type the body carries wins over the one asked for.
        if (json != null && !json.has("contentType")) {
            json.addProperty("contentType", contentType);
        }
        return articleDetail(raw, json);
    }

    /**
     * A detail from its static JSON file: a live when the file's content type is 7, else an
     * article.
     */
    public static NewsDetailResult parseJsonNewsDetail(NewsContentResult raw) {
        JsonObject json = tree(raw);
        // A failed body, or one without contentType, falls through to the article path.
        if (json != null && json.has("contentType") && json.get("contentType").getAsInt() == 7) {
            NewsDetailResult result = new NewsDetailResult();
            // The outer result is a new object; status and success sit on the live detail.
            result.setLiveDetailResult(read(raw, json, NewsLiveBean.class));
            return result;
        }
        return articleDetail(raw, json);
    }

    /**
     * A live's reports from its JSON file, which holds them under data.
     */
    public static LiveReportListResult parseLiveReportList(NewsContentResult raw) {
        return read(raw, tree(raw), LiveReportListResult.class);
    }

    public static LiveCommentListResult parseLiveCommentList(NewsContentResult raw) {
        return read(raw, tree(raw), LiveCommentListResult.class);
    }

    public static LiveActivityBaseResult parseLiveActivityList(NewsContentResult raw) {
        return read(raw, tree(raw), LiveActivityBaseResult.class);
    }

    public static PopNewsBean parsePopNews(NewsContentResult raw) {
        return read(raw, tree(raw), PopNewsBean.class);
    }

    public static VersionUpdateResult parseVersionUpdate(NewsContentResult raw) {
        return read(raw, tree(raw), VersionUpdateResult.class);
    }

    public static SplashADResult parseSplashAd(NewsContentResult raw) {
        return read(raw, tree(raw), SplashADResult.class);
    }

    /**
     * The recommended items from the statistics client's answer; null when there was none.
     */
    public static NewsContentResult parseRecommendContent(String body) {
        // A missing answer gives null, not a failed result.
        if (body == null) {
            return null;
        }
        NewsContentResult raw = new NewsContentResult();
        // Marked successful so tree parses the body; success is then decided from the body's own
        // status.
        raw._success = true;
        raw.content = body;
        return parseNewsContent(raw);
    }

    private static NewsDetailResult articleDetail(NewsContentResult raw, JsonObject json) {
        NewsDetailResult result = read(raw, json, NewsDetailResult.class);
        if (json != null) {
            // The article part is only read from a parsed body.
            result.setArticleDetailResult(GSON.fromJson(json, ArticleDetailResult.class));
        }
        return result;
    }

    private static JsonObject tree(NewsContentResult raw) {
        try {
            // A failed request gives null without parsing. Any parse error, including a body that
            // is not an object, gives null too.
            return raw._success ? JsonParser.parseString(raw.content).getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static <T extends CommonResponse> T read(NewsContentResult raw, JsonObject json, Class<T> type) {
        // Parsing an empty object yields a result with default fields, so callers never get null.
        T result = GSON.fromJson(json == null ? new JsonObject() : json, type);
        if (json == null) {
            // A failed fetch keeps the request's own status and message.
            result.status = raw.status;
            result.msg = raw.msg;
        } else {
            // {"status":500} gives false and {"list":[]} gives true: a body without a status is a
            // static file.
            result._success = !json.has("status") || result.status == 200;
        }
        return result;
    }
}
