/*
 * getMap sends whichever of channelId, channelCode and audioId are set, each under its field name,
 * beside platform and version.
 */
package com.solmelio.gansu.dao.model.params.news;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The audio list of a channel around an audio.
 */
public class GetAudioListParams extends BaseParam {

    private String channelId;
    private String channelCode;
    /**
     * Names the audio the list is taken around.
     */
    private String audioId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }
}
