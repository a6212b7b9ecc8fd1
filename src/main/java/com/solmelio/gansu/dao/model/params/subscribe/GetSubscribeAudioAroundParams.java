package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The latest audios around an audio, of one self-media when mediaId is set.
 */
public class GetSubscribeAudioAroundParams extends BaseParam {

    private String id;
    /**
     * Left null, mediaId is not sent at all rather than sent empty.
     */
    private String mediaId;

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
