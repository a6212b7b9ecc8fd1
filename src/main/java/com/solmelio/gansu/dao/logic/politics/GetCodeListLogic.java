package com.solmelio.gansu.dao.logic.politics;

import android.content.Context;

import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.PoliticsDao;
import com.solmelio.gansu.dao.model.params.politics.GetCodeListParams;
import com.solmelio.gansu.dao.model.response.politics.GetCodeListResponse;

/**
 * Fetches the complaint types.
 */
public class GetCodeListLogic extends BaseLogic<GetCodeListResponse> {

    private final GetCodeListParams params;

    public GetCodeListLogic(Context context, GetCodeListParams params) {
        super(context);
        this.params = params;
    }

    @Override
    protected GetCodeListResponse request() {
        return new PoliticsDao(context, new HttpConfig()).getCodeList(params);
    }
}
