package com.solmelio.gansu.dao.logic.politics;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.PoliticsDao;
import com.solmelio.gansu.dao.model.params.politics.GetUnitListParams;
import com.solmelio.gansu.dao.model.response.politics.GetUnitListResponse;

/**
 * Fetches the units that accept questions.
 */
public class GetUnitListLogic extends BaseLogic<GetUnitListResponse> {

    private final GetUnitListParams params;

    public GetUnitListLogic(Context context, GetUnitListParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected GetUnitListResponse request() {
        return new PoliticsDao(context, new HttpConfig()).getUnitList(params);
    }
}
