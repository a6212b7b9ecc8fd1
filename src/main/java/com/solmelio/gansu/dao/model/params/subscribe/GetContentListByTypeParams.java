package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A page of one self-media account's content of the types (comma-separated); isOwner 1 when the
 * account is the user's.
 */
public class GetContentListByTypeParams extends BaseParam {

    public String mediaId;
    /**
     * Public fields are read by getMap like private ones; the int ones are always sent.
     */
    public int isOwner;
    public String contentTypes;
    public int pageNum;
    public String userId;
}
