/*
 * Backs the live cast screen with a single request that finishes the user's cast using the
 * caller's params and reports to the view.
 */
package com.solmelio.gansu.dao.presenter.subscribe;

import android.content.Context;

import com.solmelio.gansu.dao.logic.subscribe.FinishCastLogic;
import com.solmelio.gansu.dao.model.params.user.FinishCastParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.subscribe.AliLiveWrapper;

/**
 * Ends the user's live cast.
 */
public class AliLivePresenter extends ActivityPresenter implements AliLiveWrapper.Presenter {

    private final AliLiveWrapper.View view;

    public AliLivePresenter(Context context, AliLiveWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void stopCast(FinishCastParams params) {
        // Only the result is passed on; what happens after the cast ends is left to the view.
        execute(new FinishCastLogic(context, params), view::handleStopCastResult);
    }
}
