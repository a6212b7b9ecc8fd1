package com.solmelio.gansu.dao.wrapper.main;

import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.wrapper.BaseView;

/**
 * The splash screen and its presenter.
 */
public interface SplashWrapper {

    interface View extends BaseView<Presenter> {

        /**
         * The ad to show, its media cached; null when there is none.
         */
        void handleAppAd(SplashADResult result);
    }

    interface Presenter {

        void requestSiteInfo();

        /**
         * Takes no path, unlike the main screen's requestAppAd; the answer comes to handleAppAd.
         */
        void requestAppAd();
    }
}
