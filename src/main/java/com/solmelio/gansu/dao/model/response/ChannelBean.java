package com.solmelio.gansu.dao.model.response;

import java.io.Serializable;

/**
 * A channel; fixed channels cannot be removed, default ones are subscribed at first.
 */
public class ChannelBean implements Serializable {

    private String id;
    private String alias;
    /**
     * Only isDefaultSub has a setter, since subscribing changes it; isFixed is never changed here.
     */
    private int isFixed;
    private int isDefaultSub;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public int getIsDefaultSub() {
        return isDefaultSub;
    }

    public void setIsDefaultSub(int isDefaultSub) {
        this.isDefaultSub = isDefaultSub;
    }
}
