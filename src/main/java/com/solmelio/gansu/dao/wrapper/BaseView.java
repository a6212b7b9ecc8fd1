package com.solmelio.gansu.dao.wrapper;

import com.solmelio.gansu.common.http.logic.BaseLogic;

/**
 * What every screen's {@code XxxWrapper.View} shares: it is handed its presenter, and told of a
 * failed logic by the logic's class.
 *
 * @param <P> the screen's presenter contract
 */
public interface BaseView<P> extends BaseLogic.ErrorCallback {

    /**
     * Typed by P, so a view calls its presenter's contract without a cast.
     */
    void setPresenter(P presenter);
}
