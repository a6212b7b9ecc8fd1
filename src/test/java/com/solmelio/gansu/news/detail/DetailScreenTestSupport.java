/*
 * Sets up the detail-screen tests so that each one starts from the same server and login state.
 * Before every test it registers the login and bind-phone routes, clears the saved user and
 * removes comment, praise and collect records that name v1 or m1. Each helper drives one user
 * step: open a screen and wait for its first load, send a comment through the newest window, log
 * in, or read which route the app started next.
 */
package com.solmelio.gansu.news.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.response.user.UserInfoBean;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.testing.ServerTestSupport;
import com.solmelio.gansu.testing.Waiter;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.NewsServer;

/**
 * Opens the detail screens against the stand-in back end, with the login and bind-phone routes
 * registered, a logged-out user and no comments, praise or collects on v1 and m1.
 */
abstract class DetailScreenTestSupport extends ServerTestSupport {

    @Before
    public void setUp() {
        // The login route maps to Activity and the bind-phone route to ListActivity, so nextRoute
        // can tell them apart by class name alone.
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/me/loginByPhone", RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/me/loginByPhone", "me", -1, 0));
            atlas.put("/me/bindPhone", RouteMeta.build(RouteType.ACTIVITY, ListActivity.class, "/me/bindPhone", "me", -1, 0));
        });
        UserManager.getInstance().saveUserInfo(null);
        // Records are matched on their JSON text with the quotes included, so an id of "v10" does
        // not match "\"v1\"" and is kept.
        for (String kind : new String[]{"comment", "praise", "collect"}) {
            NewsServer.stored(kind).removeIf(r -> r.toString().contains("\"v1\"") || r.toString().contains("\"m1\""));
        }
    }

    /**
     * The same type goes under both "contentType" and "type". The first child of empty_view is the
     * loading view, and it turning GONE marks the end of the first load.
     */
    static <T extends Activity> T open(Class<T> screen, String id, int type) {
        Intent intent = new Intent().putExtra("contentId", id).putExtra("contentType", type).putExtra("type", type);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Waiter.until(() -> ((ViewGroup) activity.findViewById(R.id.empty_view)).getChildAt(0).getVisibility() == View.GONE);
        return activity;
    }

    /** The comment input last shown (the newest window). */
    static View popup() {
        // Reads the private mViews list of WindowManagerGlobal by reflection. The last entry is
        // the window added most recently, so this must run after the popup is shown, and an empty
        // list throws IndexOutOfBoundsException.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    /** Opens the comment input with the trigger and sends the text. */
    static void comment(View trigger, String text) {
        // tap runs the main looper, so the input window exists before popup() reads it.
        tap(trigger);
        View popup = popup();
        ((EditText) popup.findViewById(R.id.et_reply)).setText(text);
        popup.findViewById(R.id.tv_send).performClick();
    }

    static void logIn(String phone) {
        // Gson's lenient parsing accepts unquoted keys and single quotes. An empty phone gives a
        // logged-in user with no phone, which sends commenting to the bind-phone route.
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{id: 'u1', username: '读者', phone: '" + phone + "'}", UserInfoBean.class));
    }

    static String nextRoute() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each call reports one start. For example,
        // the login route without the extra gives "android.app.Activityfalse", and no start at all
        // gives null.
        return next == null ? null : next.getComponent().getShortClassName() + next.getBooleanExtra("BIND_PHONE", false);
    }
}
