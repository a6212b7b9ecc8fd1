/*
 * The main screen's contract: the View takes answers for user info, site info, points, pop-up news
 * and version updates, plus app download progress, while the Presenter starts those requests along
 * with config, counts and statistics. Some answer types match what CommentActionStore keeps on the
 * device. That store writes an AddIntegralResponse with saveIntegralResult, and keeps a splash
 * ads' path with setAdJsonPath, the same kind of path requestAppAd takes.
 */
package com.solmelio.gansu.dao.wrapper.main;

import com.solmelio.gansu.dao.model.params.main.PopNewsParams;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.news.AddIntegralParam;
import com.solmelio.gansu.dao.model.params.news.AddReadCountParams;
import com.solmelio.gansu.dao.model.params.news.AddShareCountParams;
import com.solmelio.gansu.dao.model.params.user.UserInfoParams;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.news.AddIntegralResponse;
import com.solmelio.gansu.dao.model.response.news.PopNewsBean;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;
import com.solmelio.gansu.dao.wrapper.BaseView;
import com.solmelio.module_statistic.bean.param.CustomEventItemInfo;
import com.solmelio.module_statistic.bean.param.UpdateUserInfo;
import com.solmelio.module_statistic.bean.param.UserBehaviorInfo;

/**
 * The main screen and its presenter.
 */
public interface MainActivityWrapper {

    interface View extends BaseView<Presenter> {

        void handleUserInfo(UserInfoBean userInfoBean);

        void handleSiteInfoResult(RequestSiteInfoResult siteResult);

        /**
         * This is the type CommentActionStore.saveIntegralResult writes as JSON under one key, so
         * each save replaces the result kept before.
         */
        void handleAddIntegral(AddIntegralResponse addIntegralResponse);

        /**
         * The pop-up news, or null when the file names none.
         */
        void handlePopNews(PopNewsBean.DataBean popNewsBean);

        /**
         * ResponseParser.parseVersionUpdate builds this type; when the body could not be fetched
         * or read, it has success false and the request's status and message.
         */
        void handleVersionUpdateResult(VersionUpdateResult result);

        void handleStartDownload();

        /**
         * currentSize counts toward totalSize, so 512 of 2048 is 25 percent; isEnd marks the last
         * call.
         */
        void handleDownloadProcess(long currentSize, long totalSize, boolean isEnd);
    }

    interface Presenter {

        void setOpenApp();

        void requestSiteInfo();

        /**
         * Caches the splash ads of the path for the next launch.
         */
        void requestAppAd(String adJsonPath);

        /**
         * Keeps what the logged-in user praised on the device; {@code refresh} fetches it anew.
         */
        void userLocalData(boolean refresh);

        void userInfo(UserInfoParams params);

        void setFristUpLoadInfo();

        void addIntegral(AddIntegralParam param);

        /**
         * The three statistic calls take the statistics module's UpdateUserInfo, UserBehaviorInfo
         * and CustomEventItemInfo, and no View callback takes their answers.
         */
        void statisticUserInfo(UpdateUserInfo info);

        void statisticBehavior(UserBehaviorInfo info);

        void statisticCustomEvent(CustomEventItemInfo info);

        void requestPopupsNews(PopNewsParams params);

        void requestVersionUpdate(VersionUpdateParams params);

        void requestAppConfig();

        void downloadApp(String url);

        /**
         * Read and share counts likewise have no View callback.
         */
        void addReadCount(AddReadCountParams params);

        void addShareCount(AddShareCountParams params);
    }
}
