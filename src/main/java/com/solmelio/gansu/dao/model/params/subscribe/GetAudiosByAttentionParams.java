package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The audios of the followed self-media around an audio.
 */
public class GetAudiosByAttentionParams extends BaseParam {

    /**
     * Sent under the key id, and only when not null.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
