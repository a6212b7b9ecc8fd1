package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A page of a channel's contents, from the API or from the channel's JSON path.
 */
public class NewsContentListParams extends BaseParam {

    private String channelId;
    /**
     * Boxed so an unset page number or size is left out rather than sent as 0.
     */
    private Integer pageNum;
    private Integer pageSize;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
