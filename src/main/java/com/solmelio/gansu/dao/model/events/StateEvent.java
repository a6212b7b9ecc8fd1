package com.solmelio.gansu.dao.model.events;

/**
 * A content's praise state changed: screens showing it update their count and icon.
 */
public class StateEvent {

    /**
     * The fields are filled by setters before posting. praiseCount is the new total, and
     * praiseState decides the icon.
     */
    private String id;
    private int praiseCount;
    private int praiseState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }
}
