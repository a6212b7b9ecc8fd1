package com.solmelio.gansu.dao.model.params.politics;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The complaint types to choose from.
 */
public class GetCodeListParams extends BaseParam {
}
