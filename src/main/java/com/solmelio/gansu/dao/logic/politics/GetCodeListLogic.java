/*
 * Hands DaoLogic PoliticsDao::new and a getCodeList call with the caller's params, giving back a
 * GetCodeListResponse; unlike the two add logics, it takes no progress listener.
 */
package com.solmelio.gansu.dao.logic.politics;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.dao.api.PoliticsDao;
import com.solmelio.gansu.dao.model.params.politics.GetCodeListParams;
import com.solmelio.gansu.dao.model.response.politics.GetCodeListResponse;

/**
 * Fetches the complaint types.
 */
public class GetCodeListLogic extends DaoLogic<PoliticsDao, GetCodeListResponse> {

    public GetCodeListLogic(Context context, GetCodeListParams params) {
        super(context, PoliticsDao::new, dao -> dao.getCodeList(params));
    }
}
