/*
 * Wraps the list of accepting units, each a UnitBean with id and name.
 */
package com.solmelio.gansu.dao.model.response.politics;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

/**
 * The accepting units.
 */
public class GetUnitListResponse extends CommonResponse {

    private List<UnitBean> list;

    public List<UnitBean> getList() {
        return list;
    }
}
