package com.solmelio.gansu.dao.model.events;

import com.solmelio.gansu.dao.model.response.ChannelBean;

/**
 * Posted when the user picked a channel on the channel screen.
 */
public class ChannelSelectEvent {

    private final ChannelBean channelBean;

    /**
     * The bean is held as given, so listeners share the instance.
     */
    public ChannelSelectEvent(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public ChannelBean getChannelBean() {
        return channelBean;
    }
}
