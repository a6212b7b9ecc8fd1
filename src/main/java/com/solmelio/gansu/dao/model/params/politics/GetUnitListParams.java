package com.solmelio.gansu.dao.model.params.politics;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The units that accept questions.
 */
public class GetUnitListParams extends BaseParam {
}
