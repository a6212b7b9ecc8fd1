package com.solmelio.gansu.dao.model.response.live;

/**
 * One activity of a live; type 1 vote, 2 entry, 3 survey.
 */
public class LiveActivityListResult {

    private String activityId;
    private String title;
    /**
     * 1 vote, 2 entry, 3 survey, matching the voteList, entryList and surveyList of the file.
     */
    private int type;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
