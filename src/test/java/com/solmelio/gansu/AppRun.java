package com.solmelio.gansu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmelio.gansu.main.R;
import com.solmelio.gansu.main.guide.SplashActivityTest;
import com.solmelio.gansu.testing.ServerTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's run command (not part of the test suite): with the back-end stand-in started, it
 * opens the app at its launcher activity under Robolectric, answers the first-launch questions
 * (agree, enter) and follows the app from screen to screen, printing what each one shows.
 */
public class AppRun extends ServerTestSupport {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the first screen does not stop at a permission request.
        shadowOf(app).grantPermissions(SplashActivityTest.PERMISSIONS);
        System.out.println("Back end: " + serverUrl);
        // Starts from whatever activity the manifest marks as the launcher.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Capped at 5 screens, so screens that open each other still end the run. It also stops as
        // soon as a screen opens nothing.
        for (int screens = 0; next != null && screens < 5; screens++) {
            // The next intent must name an explicit component, because its class is loaded from
            // that name.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            next = follow(app, activity);
        }
    }

    /** Prints the screen, taps its first-launch button, and returns the screen it opens. */
    private Intent follow(Application app, Activity activity) {
        // Runs the looper for up to 5 s, so that the screen's answers land, unless it moves on sooner.
        long end = System.currentTimeMillis() + 5_000;
        // Stops waiting early once a new activity has been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        // Only the most recent popup is checked, and only while it is showing. Any such popup is
        // taken to hold privacy_agree.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("  [popup]");
            print(popup.getContentView(), "    ");
            popup.getContentView().findViewById(R.id.privacy_agree).performClick();
            System.out.println("  tapped agree");
        }
        // Only the guide screen has this button; other screens skip the tap.
        View enter = activity.findViewById(R.id.guide_enter);
        if (enter != null) {
            enter.performClick();
            System.out.println("  tapped enter");
        }
        try {
            // nextStarted() signals that nothing was started by throwing AssertionError, and that
            // ends the run.
            return nextStarted();
        } catch (AssertionError noNextScreen) {
            return null;
        }
    }

    private static void print(View view, String indent) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed. Every text is printed at the same indent, whatever its
        // depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
