/*
 * Backs the question form. Unit and code lists fill its choices, and addQuestion and addQa send
 * the form with attachments. Both senders share one progress listener, built once in the
 * constructor. It forwards upload progress to the view's handleUploadProcess through the inherited
 * onMainThread wrapper.
 */
package com.solmelio.gansu.dao.presenter.politics;

import android.content.Context;

import com.solmelio.gansu.common.http.progress.ProgressInterceptor.ProgressResponseBody.ProgressListener;
import com.solmelio.gansu.dao.logic.politics.AddQaLogic;
import com.solmelio.gansu.dao.logic.politics.AddQuestionLogic;
import com.solmelio.gansu.dao.logic.politics.GetCodeListLogic;
import com.solmelio.gansu.dao.logic.politics.GetUnitListLogic;
import com.solmelio.gansu.dao.model.params.politics.AddQaParams;
import com.solmelio.gansu.dao.model.params.politics.AddQuestionParams;
import com.solmelio.gansu.dao.model.params.politics.GetCodeListParams;
import com.solmelio.gansu.dao.model.params.politics.GetUnitListParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.politics.PoliticAddWrapper;

/**
 * The question form's requests: units and complaint types to choose from, and sending a question
 * or a follow-up with its attachments, whose upload progress reaches the view.
 */
public class PoliticAddPresenter extends ActivityPresenter implements PoliticAddWrapper.Presenter {

    private final PoliticAddWrapper.View view;
    /**
     * Shared by both upload calls, so if addQa and addQuestion run at the same time, the progress
     * of both reaches the same view handler.
     */
    private final ProgressListener progress;

    public PoliticAddPresenter(Context context, PoliticAddWrapper.View view) {
        super(context, view);
        this.view = view;
        // Built after view is assigned, and wrapped once here rather than once per request.
        progress = onMainThread(view::handleUploadProcess);
    }

    @Override
    public void addQa(AddQaParams params) {
        execute(new AddQaLogic(context, params, progress), view::handleAddQa);
    }

    @Override
    public void addQuestion(AddQuestionParams params) {
        execute(new AddQuestionLogic(context, params, progress), view::handleAddQuestion);
    }

    @Override
    public void getCodeList(GetCodeListParams params) {
        // Code and unit lists need no progress, so their logic gets no listener.
        execute(new GetCodeListLogic(context, params), view::handleGetCodeList);
    }

    @Override
    public void getUnitList(GetUnitListParams params) {
        execute(new GetUnitListLogic(context, params), view::handleGetUnitList);
    }
}
