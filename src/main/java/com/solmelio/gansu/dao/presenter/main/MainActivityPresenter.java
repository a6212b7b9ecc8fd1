/*
 * Turns each main-screen request into a logic run through ActivityPresenter.execute, so results
 * reach the view only if stop() has not been called since the logic started. Calls that pass a
 * view method as callback hand it the result. The others run for their side effects alone and
 * report only failures through handleError. The presenter holds no field beyond the view, so these
 * calls keep no order among themselves.
 */
package com.solmelio.gansu.dao.presenter.main;

import android.content.Context;

import com.solmelio.gansu.dao.logic.main.CacheSplashADLogic;
import com.solmelio.gansu.dao.logic.main.DownloadAppLogic;
import com.solmelio.gansu.dao.logic.main.FirstInstallationLogic;
import com.solmelio.gansu.dao.logic.main.OpenAppLogic;
import com.solmelio.gansu.dao.logic.main.RequestAppConfigLogic;
import com.solmelio.gansu.dao.logic.main.RequestSiteInfoLogic;
import com.solmelio.gansu.dao.logic.main.VersionUpdateLogic;
import com.solmelio.gansu.dao.logic.news.AddIntegralLogic;
import com.solmelio.gansu.dao.logic.news.AddReadCountLogic;
import com.solmelio.gansu.dao.logic.news.AddShareCountLogic;
import com.solmelio.gansu.dao.logic.news.PopNewsLogic;
import com.solmelio.gansu.dao.logic.statistic.SendStatisticLogic;
import com.solmelio.gansu.dao.logic.user.UserInfoLogic;
import com.solmelio.gansu.dao.logic.user.UserLocalDataLogic;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.params.main.PopNewsParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.news.AddIntegralParam;
import com.solmelio.gansu.dao.model.params.news.AddReadCountParams;
import com.solmelio.gansu.dao.model.params.news.AddShareCountParams;
import com.solmelio.gansu.dao.model.params.user.UserInfoParams;
import com.solmelio.gansu.dao.presenter.ActivityPresenter;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.dao.store.PraiseTypes;
import com.solmelio.gansu.dao.wrapper.main.MainActivityWrapper;
import com.solmelio.module_statistic.bean.param.CustomEventItemInfo;
import com.solmelio.module_statistic.bean.param.UpdateUserInfo;
import com.solmelio.module_statistic.bean.param.UserBehaviorInfo;

/**
 * The main screen's requests: start-up reports, site info, splash-ad caching, the user, points,
 * statistics, pop-up news, version check and the app download, read and share counts.
 */
public class MainActivityPresenter extends ActivityPresenter implements MainActivityWrapper.Presenter {

    private final MainActivityWrapper.View view;

    public MainActivityPresenter(Context context, MainActivityWrapper.View view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void setOpenApp() {
        execute(new OpenAppLogic(context));
    }

    @Override
    public void requestSiteInfo() {
        // SplashPresenter runs the same logic and drops its result; here the site info goes on to
        // the view.
        execute(new RequestSiteInfoLogic(context), view::handleSiteInfoResult);
    }

    @Override
    public void requestAppAd(String adJsonPath) {
        RequestSplashADParam param = new RequestSplashADParam();
        param.setJsonUrl(adJsonPath);
        // Runs without a callback, so the view hears of this only through handleError on failure.
        execute(new CacheSplashADLogic(context, param));
    }

    @Override
    public void userLocalData(boolean refresh) {
        // Reloads only for a logged-in user, and then only on an explicit refresh or when no
        // article praise ids are stored yet. For example, logged in with refresh false and one
        // stored id makes no request.
        if (UserManager.getInstance().isLogin()
                && (refresh || new CommentActionStore(context).getPraiseIds(PraiseTypes.ARTICLE).isEmpty())) {
            execute(new UserLocalDataLogic(context));
        }
    }

    @Override
    public void userInfo(UserInfoParams params) {
        execute(new UserInfoLogic(context, params), view::handleUserInfo);
    }

    @Override
    public void setFristUpLoadInfo() {
        execute(new FirstInstallationLogic(context));
    }

    @Override
    public void addIntegral(AddIntegralParam param) {
        execute(new AddIntegralLogic(context, param), view::handleAddIntegral);
    }

    @Override
    public void statisticUserInfo(UpdateUserInfo info) {
        // Each statistic call posts its info through the same SendStatisticLogic, to its own
        // statistic/v2 path.
        execute(new SendStatisticLogic(context, "statistic/v2/userInfo", info));
    }

    @Override
    public void statisticBehavior(UserBehaviorInfo info) {
        // An empty behaviour batch makes no request.
        if (!info.getBehaviors().isEmpty()) {
            execute(new SendStatisticLogic(context, "statistic/v2/behavior", info));
        }
    }

    @Override
    public void statisticCustomEvent(CustomEventItemInfo info) {
        execute(new SendStatisticLogic(context, "statistic/v2/customEvent", info));
    }

    @Override
    public void requestPopupsNews(PopNewsParams params) {
        // The view gets the nested DataBean, not the whole answer.
        execute(new PopNewsLogic(context, params), result -> view.handlePopNews(result.getData()));
    }

    @Override
    public void requestVersionUpdate(VersionUpdateParams params) {
        execute(new VersionUpdateLogic(context, params), view::handleVersionUpdateResult);
    }

    @Override
    public void requestAppConfig() {
        execute(new RequestAppConfigLogic(context));
    }

    /**
     * Downloads the package where the screen installs it from: the external cache directory,
     * under the URL's file name; the progress reaches the screen on the main thread.
     */
    @Override
    public void downloadApp(String url) {
        // The view is told before the logic starts, ahead of any progress update.
        view.handleStartDownload();
        // Appends the URL's tail from its last slash, slash included: url "files/app.apk" gives
        // index 5, so the path is the cache dir plus "/app.apk".
        String path = context.getExternalCacheDir().getPath() + url.substring(url.lastIndexOf("/"));
        // Wraps the view's progress handler so that each update the logic reports is posted to the
        // main looper.
        execute(new DownloadAppLogic(context, path, url, onMainThread(view::handleDownloadProcess)));
    }

    @Override
    public void addReadCount(AddReadCountParams params) {
        // Read and share counts send their update with no callback; only failures reach the view.
        execute(new AddReadCountLogic(context, params));
    }

    @Override
    public void addShareCount(AddShareCountParams params) {
        execute(new AddShareCountLogic(context, params));
    }
}
