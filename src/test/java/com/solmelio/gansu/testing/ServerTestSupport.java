package com.solmelio.gansu.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solmelio.gansu.common.http.request.HttpConfig;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.NewsServer;

/**
 * Base of tests that reach the back end: starts the stand-in server once and points the request
 * layer at it through {@link HttpConfig#SERVER_PROPERTY}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestSupport {

    /**
     * Static, so it is set once per test class in startServer and shared by its tests.
     */
    protected static String serverUrl;

    protected final HttpConfig config = new HttpConfig();

    /** The screens the test started through {@link #track}, destroyed after it. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        // NewsServer.start gives the base URL that requests go to.
        serverUrl = NewsServer.start();
        // @BeforeClass runs before any test instance exists, so the property is set before each
        // instance builds its config.
        System.setProperty(HttpConfig.SERVER_PROPERTY, serverUrl);
    }

    /**
     * ARouter keeps the application of the test that started it first; each test's instead.
     */
    @Before
    public void pointRouterAtThisTest() throws ReflectiveOperationException {
        // mContext is a private static field of _ARouter, hence the reflection and the null
        // target.
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, context());
    }

    /**
     * Destroys the screens the test started and did not destroy itself, runs what is left on the
     * main looper, such as ButterKnife re-enabling clicks after one, and drops the shared audio
     * player, which would outlive the test's application.
     */
    @After
    public void destroyScreensAndSettle() {
        // Only screens passed through track are destroyed here. Screens built directly with
        // Robolectric stay as the test left them.
        for (ActivityController<?> screen : screens) {
            // Screens the test already destroyed are skipped, so none is destroyed twice.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // Work posted while destroying runs now, before the next test's application exists.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayerManager.instance().setCurrentPlayer(null);
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, its clock standing still, until the condition holds: results of logics
     * come from worker threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        Waiter.run(condition, Duration.ZERO);
    }

    /** Keeps the screen so that it is destroyed after the test. */
    protected <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /** Starts the screen (created, resumed and shown); it is destroyed after the test. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return track(Robolectric.buildActivity(screen, intent)).setup().get();
    }

    /** Starts the main screen without the start-up chain: site info is there and names no paths. */
    protected MainActivity startMain() {
        AppConfigManager.getInstance().setSiteInfo(new RequestSiteInfoResult());
        return start(MainActivity.class, null);
    }

    /** Sets the app configuration the stand-in serves. */
    protected void loadAppConfig() {
        AppConfigManager.getInstance().setConfig(new ConfigDao(context(), config).getAppConfig());
    }

    /** Waits for the next screen the app starts and takes its intent. */
    protected Intent nextStarted() {
        ShadowApplication app = shadowOf((Application) context());
        // peek leaves the intent in place, and get then takes it, so it is not returned twice.
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** A click, then the main looper runs what it posted, such as ButterKnife re-enabling clicks. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Rows in the LRecyclerView, its header and footer left out. */
    protected static int rows(RecyclerView list) {
        // This works only for lists whose adapter is an LRecyclerViewAdapter; any other adapter
        // fails the cast.
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }
}
