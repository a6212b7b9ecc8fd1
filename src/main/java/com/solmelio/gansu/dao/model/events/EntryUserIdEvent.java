package com.solmelio.gansu.dao.model.events;

/**
 * Asks every web page to reload its data for the user (page parameter and user id).
 */
public class EntryUserIdEvent {

    private final String param;
    private final String userId;

    /**
     * Every web page gets the same param and user id and reloads itself with them.
     */
    public EntryUserIdEvent(String param, String userId) {
        this.param = param;
        this.userId = userId;
    }

    public String getParam() {
        return param;
    }

    public String getUserId() {
        return userId;
    }
}
