/*
 * Sends an OtherSiteParams request through the Presenter and passes the OtherSiteResult back to
 * the View's single callback.
 */
package com.solmelio.gansu.dao.wrapper.news;

import com.solmelio.gansu.dao.model.params.news.OtherSiteParams;
import com.solmelio.gansu.dao.model.response.news.OtherSiteResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The notice of another site's content, and its presenter.
 */
public interface OtherSiteWrapper {

    interface View extends BaseView<Presenter> {

        void handleOtherSiteInfo(OtherSiteResult result);
    }

    interface Presenter {

        void requestOtherSiteInfo(OtherSiteParams params);
    }
}
