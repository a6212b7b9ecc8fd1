package com.solmelio.gansu.core.utils;

/**
 * Reports the choices of the shield dialog as custom statistics events.
 */
public class BehaviorReportUtils {

    private BehaviorReportUtils() {
    }

    /**
     * The user hid the news item.
     */
    public static void shieldNews(String newsId) {
        StatisticsHelper.record("shieldNews", newsId, 1);
    }

    /**
     * Labels (joined by commas) of a label type that the user subscribed to or dropped.
     */
    public static void reportLabels(boolean subscribe, int type, String labels) {
        // Type 2 with "a,b,c" records "2:a,b,c" with count 3; an empty labels string still counts
        // 1.
        StatisticsHelper.record(subscribe ? "subscribeLabels" : "unsubscribeLabels", type + ":" + labels,
                labels.split(",").length);
    }
}
