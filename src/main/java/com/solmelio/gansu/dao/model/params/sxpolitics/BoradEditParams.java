package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * A message-board post to add or edit.
 */
public class BoradEditParams extends BaseParam {
}
