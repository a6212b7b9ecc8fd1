package com.solmelio.gansu.core.utils;

import com.solmelio.gansu.dao.model.events.BehaviorInfoEvent;
import com.solmelio.module_statistic.bean.param.CustomEventItemInfo;
import com.solmelio.module_statistic.bean.param.PageInfoBean;
import com.solmelio.module_statistic.bean.param.UserBehaviorInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects the user's behaviour for the statistics: a full batch, and the rest when the main
 * screen closes, goes out through a {@link BehaviorInfoEvent} the main screen sends on.
 */
public class StatisticsHelper {

    /**
     * A batch goes out on its own once it holds this many behaviours.
     */
    private static final int BATCH_SIZE = 20;

    private static UserBehaviorInfo behaviorInfo = new UserBehaviorInfo();

    /**
     * Static helpers only; no instances.
     */
    private StatisticsHelper() {
    }

    /**
     * Starts the app's statistics session with an empty batch.
     */
    public static synchronized void init() {
        // Any behaviours not yet sent are dropped.
        behaviorInfo = new UserBehaviorInfo();
    }

    /**
     * The behaviours collected since the last batch went out; collecting starts anew.
     */
    public static synchronized UserBehaviorInfo getBehaviorInfo() {
        // The current batch is swapped out under the lock, so no behaviour is handed out twice or
        // lost between the read and the reset.
        UserBehaviorInfo info = behaviorInfo;
        behaviorInfo = new UserBehaviorInfo();
        return info;
    }

    private static void add(String event, PageInfoBean page, PageInfoBean from, double count, double seconds) {
        UserBehaviorInfo full = null;
        // This is the same lock the synchronized static methods take, so adding and taking a full
        // batch cannot interleave with them.
        synchronized (StatisticsHelper.class) {
            behaviorInfo.getBehaviors().add(new UserBehaviorInfo.Behavior(event, page, from, count, seconds));
            // The twentieth behaviour sends the batch: 20 behaviours go out and the next add
            // starts a new batch.
            if (behaviorInfo.getBehaviors().size() >= BATCH_SIZE) {
                full = getBehaviorInfo();
            }
        }
        // The post happens outside the lock, so subscribers never run while it is held.
        if (full != null) {
            EventBus.getDefault().post(new BehaviorInfoEvent(full));
        }
    }

    public static void onPageStart(String page) {
        PageInfoBean info = new PageInfoBean();
        info.setTitle(page);
        // A page start carries only the title, with no previous page.
        add("pageStart", info, null, 1, 0);
    }

    /**
     * A content page opened, from the page the user was on (null for none).
     */
    public static void onPageView(PageInfoBean page, PageInfoBean from) {
        add("view", page, from, 1, 0);
    }

    public static void onReadDuration(PageInfoBean page, double count, double seconds) {
        add("read", page, null, count, seconds);
    }

    public static void onPlayDuration(PageInfoBean page, double count, long millis) {
        // Milliseconds become seconds: 90500 ms is recorded as 90.5.
        add("play", page, null, count, millis / 1000d);
    }

    public static void onPraise(boolean praise, PageInfoBean page) {
        add(praise ? "praise" : "cancelPraise", page, null, 1, 0);
    }

    public static void onComment(PageInfoBean page) {
        add("comment", page, null, 1, 0);
    }

    public static void onShare(PageInfoBean page) {
        add("share", page, null, 1, 0);
    }

    public static void reportCollect(PageInfoBean page) {
        add("collect", page, null, 1, 0);
    }

    /**
     * A custom event, sent on at once.
     */
    public static void record(String event, String id, int count) {
        // Custom events skip the batch; each one is posted on its own.
        EventBus.getDefault().post(new BehaviorInfoEvent(new CustomEventItemInfo(event, id, count)));
    }
}
