/*
 * One report of a live, which JsonParcelable lets be written to an Android Parcel. liveType picks
 * which media fields apply, and select is the only field a caller can change.
 */
package com.solmelio.gansu.dao.model.response.live;

import com.solmelio.gansu.dao.model.JsonParcelable;

/**
 * One report (scene) of a live; liveType 1 is images, 2 a live stream, 3 a playback.
 */
public class LiveReportBean extends JsonParcelable {

    private String id;
    private String title;
    private String content;
    private int liveType;
    private String liveCover;
    private String liveCover_s;
    private String reportImg1;
    private String liveAddress;
    private String playbackAddress;
    /**
     * Selection flag with the only setter here; false until set.
     */
    private boolean select;

    /**
     * Android finds a Parcelable's creator by this exact public static field name; creator builds
     * it for this class.
     */
    public static final Creator<LiveReportBean> CREATOR = creator(LiveReportBean.class);

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getLiveCover_s() {
        return liveCover_s;
    }

    public String getReportImg1() {
        return reportImg1;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getPlaybackAddress() {
        return playbackAddress;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
