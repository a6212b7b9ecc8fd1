/*
 * Hands DaoLogic a PoliticsDao factory and a call of getUnitList with the given params, whose
 * reply is read as a GetUnitListResponse.
 */
package com.solmelio.gansu.dao.logic.politics;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.PoliticsDao;
import com.solmelio.gansu.dao.model.params.politics.GetUnitListParams;
import com.solmelio.gansu.dao.model.response.politics.GetUnitListResponse;

/**
 * Fetches the units that accept questions.
 */
public class GetUnitListLogic extends DaoLogic<PoliticsDao, GetUnitListResponse> {

    public GetUnitListLogic(Context context, GetUnitListParams params) {
        // The lambda holds the params reference itself, not a copy of its fields.
        super(context, PoliticsDao::new, dao -> dao.getUnitList(params));
    }
}
