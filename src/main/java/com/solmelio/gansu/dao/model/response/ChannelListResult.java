/*
 * Channel answer with an id and the channels in list or, for the child-channel API, in children.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.CommonResponse;
import java.io.Serializable;
import java.util.List;

/**
 * The channel list; the child-channel API answers under children.
 */
public class ChannelListResult extends CommonResponse implements Serializable {

    private String id;
    private List<ChannelBean> list;
    /**
     * Unset lists are null, not empty; the setters let callers replace either list after parsing.
     */
    private List<ChannelBean> children;

    public String getId() {
        return id;
    }

    public List<ChannelBean> getList() {
        return list;
    }

    public void setList(List<ChannelBean> list) {
        this.list = list;
    }

    public List<ChannelBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChannelBean> children) {
        this.children = children;
    }
}
