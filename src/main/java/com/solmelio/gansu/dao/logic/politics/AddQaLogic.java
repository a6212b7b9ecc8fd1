/*
 * Hands DaoLogic PoliticsDao::new and a call of addQa that gets both the params and the progress
 * listener. Progress therefore reaches the listener from within that single DAO call, and the
 * answer is a CommonResponse.
 */
package com.solmelio.gansu.dao.logic.politics;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.common.http.progress.ProgressInterceptor.ProgressResponseBody.ProgressListener;
import com.solmelio.gansu.dao.api.PoliticsDao;
import com.solmelio.gansu.dao.model.params.politics.AddQaParams;

/**
 * Uploads the question's files, then sends the question.
 */
public class AddQaLogic extends DaoLogic<PoliticsDao, CommonResponse> {

    public AddQaLogic(Context context, AddQaParams params, ProgressListener listener) {
        super(context, PoliticsDao::new, dao -> dao.addQa(params, listener));
    }
}
