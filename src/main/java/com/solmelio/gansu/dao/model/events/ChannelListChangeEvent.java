package com.solmelio.gansu.dao.model.events;

import com.solmelio.gansu.dao.model.response.ChannelBean;

import java.util.List;

/**
 * Posted when the channel screen closes: the channel picked, whether the subscribed channels changed, and them.
 */
public class ChannelListChangeEvent {

    private final ChannelBean selectedChannel;
    private final boolean changed;
    private final List<ChannelBean> channels;

    /**
     * channels is held as given, not copied. changed tells whether the subscribed list differs
     * from before the screen opened, and selectedChannel is the one picked.
     */
    public ChannelListChangeEvent(ChannelBean selectedChannel, boolean changed, List<ChannelBean> channels) {
        this.selectedChannel = selectedChannel;
        this.changed = changed;
        this.channels = channels;
    }

    public ChannelBean getSelectedChannel() {
        return selectedChannel;
    }

    public boolean isChanged() {
        return changed;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }
}
