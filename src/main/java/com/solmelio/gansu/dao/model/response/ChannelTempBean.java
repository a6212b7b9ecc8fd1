package com.solmelio.gansu.dao.model.response;

/**
 * A channel's alias and subscribe flag as they were when the channel screen opened.
 */
public class ChannelTempBean {

    /**
     * Final, so the snapshot keeps its values while the live ChannelBean's subscribe flag is
     * edited.
     */
    private final String alias;
    private final int isDefaultSub;

    public ChannelTempBean(String alias, int isDefaultSub) {
        this.alias = alias;
        this.isDefaultSub = isDefaultSub;
    }

    public String getAlias() {
        return alias;
    }

    public int getIsDefaultSub() {
        return isDefaultSub;
    }
}
