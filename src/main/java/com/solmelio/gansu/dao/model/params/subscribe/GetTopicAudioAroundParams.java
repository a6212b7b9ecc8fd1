/*
 * getMap sends audioId, channelId and groupId, each under its field name and only when set, so an
 * id left unset never reaches the request.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The audios of a topic group around an audio.
 */
public class GetTopicAudioAroundParams extends BaseParam {

    private String audioId;
    private String channelId;
    private String groupId;

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
