/*
 * The live push controls ask the Presenter to stop the cast with FinishCastParams and get the
 * CommonResponse back through the View's single callback.
 */
package com.solmelio.gansu.dao.wrapper.subscribe;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.params.user.FinishCastParams;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The live push controls and their presenter.
 */
public interface AliLiveWrapper {

    interface View extends BaseView<Presenter> {

        void handleStopCastResult(CommonResponse result);
    }

    interface Presenter {

        void stopCast(FinishCastParams params);
    }
}
