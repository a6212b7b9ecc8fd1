package com.solmelio.gansu.dao.model.params.live;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The announced lives, from the API or from a JSON path.
 */
public class ReportParams extends BaseParam {
}
