package com.solmelio.gansu.dao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.dao.logic.main.RequestAppConfigLogic;
import com.solmelio.gansu.dao.logic.main.RequestSiteInfoLogic;
import com.solmelio.gansu.dao.logic.main.RequestSplashADLogic;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.dao.wrapper.main.SplashWrapper;

/**
 * The splash screen's requests: the site info and app template, kept for the main page, and the
 * splash ad from the ad path the main page stored at an earlier launch.
 */
public class SplashPresenter extends ActivityPresenter implements SplashWrapper.Presenter {

    private final SplashWrapper.View view;

    public SplashPresenter(Context context, SplashWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestSiteInfo() {
        // Both run for their effect alone: their results are dropped, and failures still reach
        // handleError.
        execute(new RequestSiteInfoLogic(context));
        execute(new RequestAppConfigLogic(context));
    }

    @Override
    public void requestAppAd() {
        // Read on every call, so a path stored in the meantime is used.
        String adJsonPath = new CommentActionStore(context).getAdJsonPath();
        // With no stored path, as at a first launch, null is answered at once without a request,
        // so handleAppAd must accept null.
        if (TextUtils.isEmpty(adJsonPath)) {
            view.handleAppAd(null);
            return;
        }
        RequestSplashADParam param = new RequestSplashADParam();
        param.setJsonUrl(adJsonPath);
        execute(new RequestSplashADLogic(context, param), view::handleAppAd);
    }
}
