package com.solmelio.gansu.dao.wrapper.uar;

import com.solmelio.gansu.dao.model.response.uar.GetLabelListResponse;
import com.solmelio.gansu.dao.wrapper.BaseView;
import com.solmelio.module_statistic.bean.param.GetLabelListParams;

/**
 * The dialog hiding a news item or choosing labels, and its presenter.
 */
public interface ShieldWrapper {

    interface View extends BaseView<Presenter> {

        /**
         * The labels asked for with requestLableList come back here.
         */
        void handleLabelListResult(GetLabelListResponse result);
    }

    interface Presenter {

        /**
         * Asks for the label list; the answer comes back through the view's handleLabelListResult.
         */
        void requestLableList(GetLabelListParams params);
    }
}
