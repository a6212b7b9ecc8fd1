/*
 * A live's full detail: its titles, timing, state and type, media addresses, covers, permission
 * flags and three JSON references for reports, comments and activities. Only isAppointment and
 * liveReportJson have setters, so a caller can update those two after parsing while the rest stay
 * as answered.
 */
package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.common.base.CommonResponse;

/**
 * A live's detail; state 1 not started, 2 on air, 3 over; type 1 video, 2 report, 3 web.
 */
public class NewsLiveBean extends CommonResponse {

    private String id;
    private String title;
    private String allTitle;
    private String description;
    private String url;
    private String publishTime;
    private String begintime;
    /**
     * state and type are plain ints with the meanings given above; any other value is kept as is,
     * and a missing one reads 0.
     */
    private int state;
    private int type;
    private String addressType;
    /**
     * Three separate media addresses; this class does not choose among them.
     */
    private String liveAddress;
    private String playbackAddress;
    private String noticeAddress;
    private String videoCover;
    private String cover;
    private String cover_s;
    private String mSharePic_s;
    /**
     * The flags are ints, not booleans, so they carry whatever number the answer sends and read 0
     * when missing.
     */
    private int isComment;
    private int isCheck;
    private int isPraise;
    private int isAppointment;
    /**
     * Strings tied to the live's JSON for reports, comments and activities; the report one can be
     * replaced through its setter.
     */
    private String liveReportJson;
    private String liveCommentJson;
    private String liveActivityJson;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAllTitle() {
        return allTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getBegintime() {
        return begintime;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getPlaybackAddress() {
        return playbackAddress;
    }

    public String getNoticeAddress() {
        return noticeAddress;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_s() {
        return cover_s;
    }

    public String getMSharePic_s() {
        return mSharePic_s;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsAppointment() {
        return isAppointment;
    }

    public void setIsAppointment(int isAppointment) {
        this.isAppointment = isAppointment;
    }

    public String getLiveReportJson() {
        return liveReportJson;
    }

    public void setLiveReportJson(String liveReportJson) {
        this.liveReportJson = liveReportJson;
    }

    public String getLiveCommentJson() {
        return liveCommentJson;
    }

    public String getLiveActivityJson() {
        return liveActivityJson;
    }
}
