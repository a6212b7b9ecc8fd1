/*
 * Hands DaoLogic PoliticsDao::new and a call of addQuestion that gets both the params and the
 * progress listener. Progress therefore reaches the listener from within that one DAO call, just
 * as in AddQaLogic, and the answer is a CommonResponse.
 */
package com.solmelio.gansu.dao.logic.politics;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.logic.DaoLogic;
import com.solmelio.gansu.common.http.progress.ProgressInterceptor.ProgressResponseBody.ProgressListener;
import com.solmelio.gansu.dao.api.PoliticsDao;
import com.solmelio.gansu.dao.model.params.politics.AddQuestionParams;

/**
 * Uploads the follow-up's files, then sends the follow-up.
 */
public class AddQuestionLogic extends DaoLogic<PoliticsDao, CommonResponse> {

    public AddQuestionLogic(Context context, AddQuestionParams params, ProgressListener listener) {
        super(context, PoliticsDao::new, dao -> dao.addQuestion(params, listener));
    }
}
