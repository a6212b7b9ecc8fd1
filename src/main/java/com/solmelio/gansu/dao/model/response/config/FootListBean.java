package com.solmelio.gansu.dao.model.response.config;

/**
 * One foot item of the app template: its tab's name and tool type ({@link AppTheme.ToolType}),
 * with the channel whose news it shows or the page (e-paper) it opens.
 */
public class FootListBean {

    private String name;
    /**
     * The name of an AppTheme.ToolType constant as text; channelId goes with news, url with
     * epaper.
     */
    private String toolType;
    private String channelId;
    private String url;

    public String getName() {
        return name;
    }

    public String getToolType() {
        return toolType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getUrl() {
        return url;
    }
}
