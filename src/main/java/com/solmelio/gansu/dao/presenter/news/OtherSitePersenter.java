/*
 * Backs a page about another site: one request fetches that site's config through the generic news
 * API logic and hands it to the view's handler.
 */
package com.solmelio.gansu.dao.presenter.news;

import android.content.Context;

import com.solmelio.gansu.dao.logic.news.NewsApiLogic;
import com.solmelio.gansu.dao.model.params.news.OtherSiteParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.wrapper.news.OtherSiteWrapper;

/**
 * Loads another site's config: its name, logo and app download link.
 */
public class OtherSitePersenter extends ActivityPresenter implements OtherSiteWrapper.Presenter {

    private final OtherSiteWrapper.View view;

    public OtherSitePersenter(Context context, OtherSiteWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void requestOtherSiteInfo(OtherSiteParams params) {
        // The caller's params go to getOtherSiteConfig unchanged.
        execute(new NewsApiLogic<>(context, api -> api.getOtherSiteConfig(params)), view::handleOtherSiteInfo);
    }
}
