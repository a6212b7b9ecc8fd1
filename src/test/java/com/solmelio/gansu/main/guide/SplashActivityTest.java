/*
 * Walks SplashActivity through its start-up branches under Robolectric: privacy consent, cached
 * picture ads with a skip countdown, ad request errors, push data forwarded to the main screen,
 * refused permissions and the first-run guide. given() writes the consent and first-install flags
 * under keys suffixed with the app's version name and optionally grants the permissions. Each test
 * then launches the splash and checks which activity it starts next.
 */
package com.solmelio.gansu.main.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmelio.gansu.common.utils.AppContextProvider;
import com.solmelio.gansu.common.utils.SharedPrefUtils;
import com.solmelio.gansu.dao.api.ConfigDao;
import com.solmelio.gansu.dao.constant.Constants;
import com.solmelio.gansu.dao.manager.AppConfigManager;
import com.solmelio.gansu.dao.model.others.NotifyMessage;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.main.R;
import com.solmelio.gansu.main.activity.MainActivity;
import com.solmelio.gansu.testing.ServerTestSupport;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class SplashActivityTest extends ServerTestSupport {

    /** The permissions the splash asks for. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * The ad JSON URL that the loaded site info must name, also used to seed the cached ad path.
     */
    private static final String AD_JSON = "https://media-platform.example/json/ad/ad.json";

    private Application app;
    private String suffix;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The flag keys carry the version name, so given() writes them with this suffix.
        suffix = AppContextProvider.getVersionName(app);
        AppConfigManager.getInstance().setSiteInfo(null);
    }

    private void given(boolean consented, boolean installed, boolean permitted) {
        SharedPrefUtils.putBoolean(app, "FIRST_INSTALL_PRIVACY" + suffix, consented);
        SharedPrefUtils.putBoolean(app, "FIRST_INSTALL" + suffix, installed);
        if (permitted) {
            // Without this grant the splash asks for permissions, which the refusal test relies
            // on.
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
    }

    private static SplashActivity launch(Intent intent) {
        // setup() runs the activity through create, start, resume and visible before returning.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchAsksConsentThenLoadsSiteInfoAndWithoutAdOpensMain() {
        given(false, true, true);
        SplashActivity splash = launch(null);
        // Without consent a popup is showing. Agreeing stores the consent flag, starts
        // MainActivity and loads the site info in the background.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.privacy_agree).performClick();

        assertTrue(SharedPrefUtils.getBoolean(app, "FIRST_INSTALL_PRIVACY" + suffix));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(() -> AppConfigManager.getInstance().hasSiteInfo());
        assertEquals(AD_JSON, AppConfigManager.getInstance().getAdJsonPath());
        assertTrue(splash.isFinishing());
    }

    /** Launches with two cached ad pictures and waits for their skip countdown to show. */
    private ActivityController<SplashActivity> launchWithPictureAd() {
        given(true, true, true);
        // Seeds the stored ad JSON path and downloads both pictures into the splash directory, so
        // the splash can show them from cache.
        new CommentActionStore(app).setAdJsonPath(AD_JSON);
        assertTrue(new ConfigDao(app, config).downloadFiles(Constants.SPLASH_DIR, Arrays.asList(
                "https://media-platform.example/media/ad1.png", "https://media-platform.example/media/ad2.png"), null));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, null).setup();
        TextView skip = splash.get().findViewById(R.id.tv_skip);
        // The skip view becomes visible once the countdown begins.
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        return splash;
    }

    @Test
    public void cachedPictureAdCountsDownAndSkipOpensMain() {
        SplashActivity splash = launchWithPictureAd().get();
        TextView skip = splash.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_banner).getVisibility());
        String before = skip.getText().toString();
        // Advancing the main looper by one second changes the countdown text, and no activity has
        // been started yet.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNotEquals(before, skip.getText().toString());
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);

        // Skipping ends the ad early and opens MainActivity.
        skip.performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backOnAPictureAdStopsItsCountdown() {
        ActivityController<SplashActivity> splash = launchWithPictureAd();
        splash.get().onBackPressed();
        // After back and a full teardown, four seconds of main-looper time must pass without any
        // activity being started.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void adRequestErrorEndsTheSplash() {
        given(true, true, true);
        // An ad path the server does not serve still leads straight to MainActivity.
        new CommentActionStore(app).setAdJsonPath("https://media-platform.example/json/ad/none.json");
        launch(null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pushDataIsForwardedToMain() {
        given(true, true, true);
        // The custom block carries id and contentType as strings. The forwarded NotifyMessage
        // holds the id, the contentType as the int 1, and the title.
        String data = "{\"title\":\"春耕\",\"custom\":{\"id\":\"a1\",\"contentType\":\"1\",\"isChild\":\"0\"}}";
        launch(new Intent(app, SplashActivity.class).putExtra("data", data));
        Intent main = nextStarted();
        NotifyMessage message = main.getParcelableExtra("NotifyMessage");
        assertEquals("a1", message.getId());
        assertEquals(1, message.getContentType());
        assertEquals("春耕", message.getTitle());
    }

    @Test
    public void refusingAPermissionClosesTheSplash() {
        given(true, true, false);
        SplashActivity splash = launch(null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        for (String permission : request.requestedPermissions) {
            // Every requested permission is set to show a rationale and every result is denied,
            // and the splash then finishes.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideStoresTheFirstInstallSoTheNextLaunchSkipsIt() {
        // Consent has been given but no first install is recorded, so the splash opens
        // GuideActivity first.
        given(true, false, true);
        launch(null);
        Intent guide = nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // Entering from the guide opens MainActivity and records the first-install flag, so the
        // next launch goes straight to MainActivity.
        guideActivity.findViewById(R.id.guide_enter).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SharedPrefUtils.getBoolean(app, "FIRST_INSTALL" + suffix));

        launch(null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
