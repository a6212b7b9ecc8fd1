package com.solmelio.gansu.dao.logic.politics;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.http.progress.ProgressInterceptor.ProgressResponseBody.ProgressListener;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.dao.api.PoliticsDao;
import com.solmelio.gansu.dao.model.params.politics.AddQaParams;

/**
 * Uploads the question's files, then sends the question.
 */
public class AddQaLogic extends BaseLogic<CommonResponse> {

    private final AddQaParams params;
    private final ProgressListener listener;

    public AddQaLogic(Context context, AddQaParams params, ProgressListener listener) {
        super(context);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected CommonResponse request() {
        return new PoliticsDao(context, new HttpConfig()).addQa(params, listener);
    }
}
