/*
 * Activity page data with getters only; EntryDetailResult extends it unchanged for sign-up forms.
 */
package com.solmelio.gansu.dao.model.response.news;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * An activity page (vote, entry or survey) shown from its url.
 */
public class ActivityDetailResult extends CommonResponse {

    private String id;
    private String url;
    /**
     * An int flag kept as answered; 0 when the answer leaves it out.
     */
    private int isShare;
    /**
     * Title, cover and publish time are plain strings; publishTime is not parsed here.
     */
    private String title;
    private String coverImg;
    private String publishTime;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getIsShare() {
        return isShare;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
