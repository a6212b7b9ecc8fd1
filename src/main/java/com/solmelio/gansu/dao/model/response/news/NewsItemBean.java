package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.dao.model.response.live.NewsLiveBean;
import com.solmelio.gansu.dao.model.response.subscribe.MediaBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A content item of a list. By contentType it carries one part: the article (below 6 and 8 to
 * 10), the topic (6), the live (7) or the self-media part (11, 13, 14, 15 and 17). txt is an
 * article's plain text, read aloud in segments. otherSite names the site of a content that is not
 * public here.
 */
public class NewsItemBean extends ContentBean {

    private String contentId;
    private String topicChildID;
    private int mListpattern;
    private String summary;
    private int newsIsPraise;
    private NewsArticleBean articleBean;
    private MediaBean mediaBean;
    private TopicBean topicBean;
    private NewsLiveBean liveBean;
    private boolean select;
    private String txt;
    /**
     * paramIdx is only read and written by callers; nothing here keeps it within the size of
     * getParams.
     */
    private int paramIdx;
    private String otherSite;

    /**
     * A CREATOR of its own, so parcels rebuild a NewsItemBean and not its base type.
     */
    public static final Creator<NewsItemBean> CREATOR = creator(NewsItemBean.class);

    /**
     * Whether a content type is a self-media type, carried by a {@link MediaBean}.
     */
    public static boolean isSubscribe(int contentType) {
        // Types 12 and 16 are left out. By isArticle they are not articles either.
        return contentType == 11 || contentType == 13 || contentType == 14 || contentType == 15
                || contentType == 17;
    }

    public boolean isSubscribe() {
        return isSubscribe(getContentType());
    }

    /**
     * Whether the item is carried by a {@link NewsArticleBean}.
     */
    public boolean isArticle() {
        int type = getContentType();
        // Every type below 6 counts, 0 and negatives too. Types 6, 7 and 11 and up are not
        // articles, so 12 and 16 fall in no part here.
        return type < 6 || type == 8 || type == 9 || type == 10;
    }

    /**
     * The plain text cut into segments of at most maxLen characters.
     */
    public List<String> getParams(int maxLen) {
        List<String> params = new ArrayList<>();
        // Null or empty txt gives an empty list. For example, 10 characters with maxLen 4 give
        // segments of 4, 4 and 2.
        for (int i = 0; txt != null && i < txt.length(); i += maxLen) {
            // Math.min clips the last segment at the end of the text instead of running past it.
            params.add(txt.substring(i, Math.min(txt.length(), i + maxLen)));
        }
        return params;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTopicChildID() {
        return topicChildID;
    }

    public int getMListpattern() {
        return mListpattern;
    }

    public String getSummary() {
        return summary;
    }

    public void setNewsIsPraise(int newsIsPraise) {
        this.newsIsPraise = newsIsPraise;
    }

    public NewsArticleBean getArticleBean() {
        return articleBean;
    }

    public void setArticleBean(NewsArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public MediaBean getMediaBean() {
        return mediaBean;
    }

    public void setMediaBean(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }

    public TopicBean getTopicBean() {
        return topicBean;
    }

    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public NewsLiveBean getLiveBean() {
        return liveBean;
    }

    public void setLiveBean(NewsLiveBean liveBean) {
        this.liveBean = liveBean;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getParamIdx() {
        return paramIdx;
    }

    public void setParamIdx(int paramIdx) {
        this.paramIdx = paramIdx;
    }

    public String getOtherSite() {
        return otherSite;
    }
}
