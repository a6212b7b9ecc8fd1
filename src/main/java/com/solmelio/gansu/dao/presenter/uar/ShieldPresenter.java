/*
 * Backs the label chooser: one request fetches labels using a params type from the statistic
 * module and hands the result to the view.
 */
package com.solmelio.gansu.dao.presenter.uar;

import android.content.Context;

import com.solmelio.gansu.dao.logic.statistic.GetLabelListLogic;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.uar.ShieldWrapper;
import com.solmelio.module_statistic.bean.param.GetLabelListParams;

/**
 * Loads a page of the labels the user may choose.
 */
public class ShieldPresenter extends ActivityPresenter implements ShieldWrapper.Presenter {

    private final ShieldWrapper.View view;

    public ShieldPresenter(Context context, ShieldWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestLableList(GetLabelListParams params) {
        // The interface method is spelled requestLableList, and implementations must keep that
        // spelling to override it.
        execute(new GetLabelListLogic(context, params), view::handleLabelListResult);
    }
}
