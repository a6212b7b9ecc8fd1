/*
 * Drives MainActivity under Robolectric with the shared test server. It covers the footer tabs and
 * their news lists, re-tapping a tab, login points and the user refresh, the start-up pop-up news
 * and update dialog, forced updates, the pop-up history kept in shared preferences, push messages
 * that need a login, and pressing back twice to exit. setUp loads the app config and clears the
 * cached site info and user before every test, so each test starts logged out unless it calls
 * logIn.
 */
package com.solmelio.gansu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.solmelio.gansu.common.utils.SharedPrefUtils;
import com.solmelio.gansu.common.widget.CustomDialog;
import com.solmelio.gansu.dao.api.UserDao;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.events.AddIntegralEvent;
import com.solmelio.gansu.dao.model.events.MediaCheckEvent;
import com.solmelio.gansu.dao.model.events.RefreshEvent;
import com.solmelio.gansu.dao.model.events.XGPushEvent;
import com.solmelio.gansu.dao.model.others.NotifyMessage;
import com.solmelio.gansu.dao.model.params.user.UserInfoParams;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.news.PopNewsBean;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;
import com.solmelio.gansu.main.R;
import com.solmelio.gansu.main.guide.UrlActivity;
import com.solmelio.gansu.testing.ServerTestSupport;
import com.solmelio.gansu.testing.Waiter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends ServerTestSupport {

    private MainActivity activity;

    @Before
    public void setUp() {
        loadAppConfig();
        AppConfigManager.getInstance().setSiteInfo(null);
        UserManager.getInstance().saveUserInfo(null);
    }

    /** Starts the main screen; without the start-up chain, site info is there and names no paths. */
    private void launch(boolean startUpChain) {
        activity = startUpChain ? start(MainActivity.class, null) : startMain();
    }

    private List<View> tabs() {
        // The indicator's first child is its CommonNavigator, whose title container holds one view
        // per tab in display order.
        CommonNavigator navigator = (CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.magic_ind_main)).getChildAt(0);
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < navigator.getTitleContainer().getChildCount(); i++) {
            tabs.add(navigator.getTitleContainer().getChildAt(i));
        }
        return tabs;
    }

    /**
     * Fetches user u1 from the server through UserDao and saves it as the current user, so the
     * logged-in paths run with server data.
     */
    private void logIn() {
        UserInfoParams params = new UserInfoParams();
        params.userId = "u1";
        UserManager.getInstance().saveUserInfo(new UserDao(context(), config).getUserInfo(params));
    }

    @Test
    public void showsOneTabPerFootItemAndEachNewsTabsOwnChannel() {
        launch(false);
        List<View> tabs = tabs();
        // There are four footer tabs. The third carries the checked text, and the first tab's list
        // fills five rows.
        assertEquals(4, tabs.size());
        assertEquals("读报", ((TextView) tabs.get(2)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_acr).getVisibility());
        assertEquals("春耕时节田间忙", firstTitle(footList(0), 5));

        // Clicking the fourth tab brings up its own fragment, whose list must hold three rows
        // headed by its channel's first title.
        tabs.get(3).performClick();
        assertEquals("创业大赛报名", firstTitle(footList(3), 3));
    }

    private RecyclerView footList(int footIndex) {
        // Runs pending main-looper work so that fragments added by a tab switch exist before the
        // lookup.
        ShadowLooper.idleMainLooper();
        // Picks the fragment whose FOOT_INDEX argument matches. The default of -1 keeps fragments
        // without that key from matching index 0, and get() throws if nothing matches, which fails
        // the test.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("FOOT_INDEX", -1) == footIndex).findFirst().get()
                .getView().findViewById(R.id.main_list);
    }

    private static String firstTitle(RecyclerView list, int rows) {
        // Waits for the adapter count first, then measures and lays out the list at 480x800 so the
        // RecyclerView creates child views that getChildAt(0) can return.
        Waiter.until(() -> list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void tappingTheCurrentTabPostsRefresh() {
        launch(false);
        RefreshCounter counter = new RefreshCounter();
        EventBus.getDefault().register(counter);
        // Clicking the first tab, which is already current, posts one RefreshEvent. Clicking the
        // second tab switches pages instead, so the counter stays at one and the pager moves to
        // item 1.
        tabs().get(0).performClick();
        tabs().get(1).performClick();
        EventBus.getDefault().unregister(counter);
        assertEquals(1, counter.count);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager_main)).getCurrentItem());
    }

    @Test
    public void loginPointsAreToastedAndKeptByTheUserRefreshThatAMediaCheckPostsAgain() {
        logIn();
        UserInfoBean loggedIn = UserManager.getInstance().getUserInfo();
        int points = loggedIn.getIntegral();
        launch(false);
        // Waits for both the points toast and a replaced user object, since the refresh must store
        // a new UserInfoBean rather than the one saved by logIn.
        Waiter.until(() -> ShadowToast.showedToast("增加5分") && UserManager.getInstance().getUserInfo() != loggedIn);

        MediaCheckEvent check = new MediaCheckEvent();
        // The activity fills the posted MediaCheckEvent with user u1, and the stored points now
        // include the 5 just awarded.
        EventBus.getDefault().post(check);
        waitFor(() -> check.getUserInfoBean() != null);
        assertEquals("u1", check.getUserInfoBean().getId());
        assertEquals(points + 5, UserManager.getInstance().getUserInfo().getIntegral());

        // With no user saved, an AddIntegralEvent must show no toast.
        UserManager.getInstance().saveUserInfo(null);
        int toasts = ShadowToast.shownToastCount();
        EventBus.getDefault().post(new AddIntegralEvent("a1", 1, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void startUpShowsThePopUpNewsAndTheOptionalUpdate() {
        launch(true);
        // Going through the start-up chain, the test waits until both the update CustomDialog and
        // the pop-up news fragment are present.
        Waiter.until(() -> updateDialog() != null
                && activity.getSupportFragmentManager().findFragmentByTag("PopupsNewsFragment") != null);
        // An optional update keeps update_view visible, hides the forced-update text and lets an
        // outside touch cancel the dialog.
        assertEquals(View.VISIBLE, updateDialog().findViewById(R.id.update_view).getVisibility());
        assertEquals(View.GONE, updateDialog().findViewById(R.id.force_update_tv).getVisibility());
        assertTrue(shadowOf(updateDialog()).isCancelableOnTouchOutside());
    }

    private static Dialog updateDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CustomDialog).findFirst().orElse(null);
    }

    @Test
    public void forcedUpdateDownloadsWithProgressAndInstalls() {
        launch(false);
        // With isUpdate 3 the dialog hides update_view, ignores outside touches, and its
        // force_update_tv starts the download.
        activity.handleVersionUpdateResult(new Gson().fromJson("{isUpdate: 3, content: 'x', "
                + "downUrl: 'https://media-platform.example/media/app.apk'}", VersionUpdateResult.class));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.update_view).getVisibility());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelableOnTouchOutside());
        ShadowDialog.getLatestDialog().findViewById(R.id.force_update_tv).performClick();
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.process_tv);
        // Finishing marks the end of the download. By then the progress text reads 100% and an
        // ACTION_VIEW intent with the APK MIME type has been started.
        Waiter.until(activity::isFinishing);
        assertEquals("100%", progress.getText().toString());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void popUpNewsShowsOncePerContentKeepingTheLastTen() {
        launch(false);
        Map<String, String> shown = new LinkedHashMap<>();
        // Ten history entries, c0 to c9, kept oldest first by the LinkedHashMap.
        for (int i = 0; i < 10; i++) {
            shown.put("c" + i, "MainActivity");
        }
        SharedPrefUtils.putMap(activity, "Pop-ups_news", shown);
        // A content id already in the history is not shown again.
        activity.handlePopNews(popNews("c3"));
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PopupsNewsFragment"));

        // A new id is shown and recorded, and the history stays at ten entries by dropping the
        // oldest, c0.
        activity.handlePopNews(popNews("new"));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PopupsNewsFragment") != null);
        Map<String, String> kept = SharedPrefUtils.getMap(activity, "Pop-ups_news");
        assertEquals(10, kept.size());
        assertFalse(kept.containsKey("c0"));
        assertTrue(kept.containsKey("new"));
    }

    private static PopNewsBean.DataBean popNews(String contentId) {
        // Gson accepts the unquoted keys and single quotes used here.
        return new Gson().fromJson("{contentId: '" + contentId + "', title: 't', contentType: 1}", PopNewsBean.DataBean.class);
    }

    @Test
    public void pushMessageOfType100AsksForLoginFirst() {
        // Registers a route for the phone-login path that opens a plain Activity, so the redirect
        // shows up as that started class.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/me/loginByPhone",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/me/loginByPhone", "me", -1, Integer.MIN_VALUE)));
        launch(false);
        NotifyMessage message = new NotifyMessage();
        message.setContentType(100);
        message.setPubUrl(serverUrl + "media/message.html");

        // While logged out, a type-100 push starts the login route. After logIn, the same message
        // opens UrlActivity.
        EventBus.getDefault().post(new XGPushEvent(message));
        assertEquals(Activity.class.getName(), shadowOf((Application) context()).getNextStartedActivity()
                .getComponent().getClassName());
        logIn();
        EventBus.getDefault().post(new XGPushEvent(message));
        assertEquals(UrlActivity.class.getName(), shadowOf((Application) context()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryActivity() {
        launch(false);
        // The first back press shows the exit toast and keeps the activity open. An immediate
        // second press finishes it.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.main_string_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Counts the RefreshEvents posted while this subscriber is registered.
     */
    public static class RefreshCounter {
        int count;

        @Subscribe
        public void onRefresh(RefreshEvent event) {
            count++;
        }
    }
}
