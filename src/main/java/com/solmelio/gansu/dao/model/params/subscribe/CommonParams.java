package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.model.params.BaseParam;

/**
 * The base parameters alone.
 */
public class CommonParams extends BaseParam {
}
