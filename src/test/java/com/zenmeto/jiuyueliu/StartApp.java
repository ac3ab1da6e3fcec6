/*
 * Launches the app as its launcher would, waits for the system info answer, follows a started
 * activity if there is one, and prints the visible texts and web page urls of the resulting screen
 * in view-tree order.
 */
package com.zenmeto.jiuyueliu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test (surefire's default names leave it out): start.sh runs it to start the app from its
 * launcher against the backend at backend.url and print what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        try {
            // If the wait gives up with an AssertionError, that is reported and the launcher
            // screen is printed anyway.
            Ui.await(() -> preferences.contains("h5url"));
        } catch (AssertionError e) {
            System.out.println("(no answer from the backend)");
        }
        // Only the first started activity is followed, such as WebActivity when the backend gives
        // a page url.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = open(next);
        }
        View screen = activity.getWindow().getDecorView();
        Ui.layout(screen);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(screen);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class named in the intent's component is loaded, so whatever activity was started
        // gets built rather than a fixed type.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // Hidden views and everything under them are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  [web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
