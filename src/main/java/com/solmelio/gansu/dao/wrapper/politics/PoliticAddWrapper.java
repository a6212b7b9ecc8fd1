/*
 * The question form asks the Presenter for the code list and the unit list and submits either a
 * question or a Q&A. Each answer comes back through its own View callback, and attachment uploads
 * report progress as they go.
 */
package com.solmelio.gansu.dao.wrapper.politics;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.politics.AddQaParams;
import com.solmelio.gansu.dao.model.params.politics.AddQuestionParams;
import com.solmelio.gansu.dao.model.params.politics.GetCodeListParams;
import com.solmelio.gansu.dao.model.params.politics.GetUnitListParams;
import com.solmelio.gansu.dao.model.response.politics.GetCodeListResponse;
import com.solmelio.gansu.dao.model.response.politics.GetUnitListResponse;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The politics question form and its presenter.
 */
public interface PoliticAddWrapper {

    /**
     * Upload progress is cumulative: with attachments of 300 and 900 bytes, total is 1200, and
     * totalUploaded reads 300 after the first and 1200, with finished true, after the last.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Bytes of the attachments uploaded so far, of the total; {@code finished} after the last.
         */
        void handleUploadProcess(long totalUploaded, long total, boolean finished);

        void handleAddQa(CommonResponse response);

        void handleAddQuestion(CommonResponse response);

        void handleGetCodeList(GetCodeListResponse response);

        void handleGetUnitList(GetUnitListResponse response);
    }

    interface Presenter {

        void addQa(AddQaParams params);

        /**
         * Q&A and question submissions take separate params but both answer with a plain
         * CommonResponse.
         */
        void addQuestion(AddQuestionParams params);

        void getCodeList(GetCodeListParams params);

        void getUnitList(GetUnitListParams params);
    }
}
