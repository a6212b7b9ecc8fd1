package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A page of message-board posts.
 */
public class BoradListParams extends BaseParam {
}
