package com.solmelio.module_statistic.bean.param;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of the user's behaviours (pages viewed, reading time, praise, comment, share,
 * collect), each with its time.
 */
public class UserBehaviorInfo {

    /**
     * The list itself is handed out, so behaviours are added through getBehaviors().
     */
    private final List<Behavior> behaviors = new ArrayList<>();

    public List<Behavior> getBehaviors() {
        return behaviors;
    }

    public static class Behavior {

        private final String event;
        private final PageInfoBean page;
        private final PageInfoBean from;
        private final double count;
        private final double seconds;
        /**
         * Stamped when the behaviour is built, not when the batch is sent.
         */
        private final long time = System.currentTimeMillis();

        public Behavior(String event, PageInfoBean page, PageInfoBean from, double count, double seconds) {
            this.event = event;
            this.page = page;
            this.from = from;
            this.count = count;
            this.seconds = seconds;
        }
    }
}
