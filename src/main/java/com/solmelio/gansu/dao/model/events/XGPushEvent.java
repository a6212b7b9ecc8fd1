package com.solmelio.gansu.dao.model.events;

import com.solmelio.gansu.dao.model.others.NotifyMessage;

/**
 * A push message that arrived while the app runs.
 */
public class XGPushEvent {

    private final NotifyMessage message;

    /**
     * This wraps the message as received, for the screens open when it arrives.
     */
    public XGPushEvent(NotifyMessage message) {
        this.message = message;
    }

    public NotifyMessage getMessage() {
        return message;
    }
}
