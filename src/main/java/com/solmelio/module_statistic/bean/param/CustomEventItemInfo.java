package com.solmelio.module_statistic.bean.param;

/**
 * A custom event (e.g. a question sent) counted for the statistics.
 */
public class CustomEventItemInfo {

    private final String event;
    private final String id;
    private final int count;
    /**
     * Stamped when the object is built, not when it is sent.
     */
    private final long time = System.currentTimeMillis();

    public CustomEventItemInfo(String event, String id, int count) {
        this.event = event;
        this.id = id;
        this.count = count;
    }
}
