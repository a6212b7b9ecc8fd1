package com.solmelio.gansu.dao.model.response.subscribe;

import com.solmelio.gansu.dao.model.JsonParcelable;

/**
 * How the audio screen builds its play list for the item it opens with: fromType 0 plays the
 * item alone, 1 asks for its detail first, other types load the list around it (2 the channel's,
 * 3 the topic's, 4 the followed self-media's, 5 the latest of one self-media).
 */
public class AudioBean extends JsonParcelable {

    public static final Creator<AudioBean> CREATOR = creator(AudioBean.class);

    private int fromType;
    private String channelId;
    private String channelCode;
    private String topicId;
    private String mediaId;

    /**
     * Leaves fromType at 0, so the item plays alone.
     */
    public AudioBean() {
    }

    /**
     * Only fromType is set here. The ids come from parsing, and channelId is the only one with a
     * setter.
     */
    public AudioBean(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
