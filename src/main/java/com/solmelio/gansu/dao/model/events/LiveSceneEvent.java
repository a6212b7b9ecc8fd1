package com.solmelio.gansu.dao.model.events;

import com.solmelio.gansu.dao.model.response.live.LiveReportBean;

/**
 * Posted when the user picked a scene of a live.
 */
public class LiveSceneEvent {

    private final LiveReportBean liveReportBean;

    /**
     * The scene bean is held as given, not copied, so listeners share the instance.
     */
    public LiveSceneEvent(LiveReportBean liveReportBean) {
        this.liveReportBean = liveReportBean;
    }

    public LiveReportBean getLiveReportBean() {
        return liveReportBean;
    }
}
