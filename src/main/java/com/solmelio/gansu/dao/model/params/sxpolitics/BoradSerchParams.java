package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A search of message-board posts.
 */
public class BoradSerchParams extends BaseParam {
}
