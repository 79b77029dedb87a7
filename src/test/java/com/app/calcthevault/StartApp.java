package com.app.calcthevault;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import configserver.ConfigServer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

// Starts the app as its host would (not a test): mvn -B test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Prints each screen as it opens, to trace the hand-over from launcher to calculator.
     */
    private Activity show(Class<? extends Activity> screen, Intent intent) {
        System.out.println("screen: " + screen.getSimpleName() + (intent.hasExtra("isStart") ? " (isStart)" : ""));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer("stubs/config.properties");
        Constant.CONFIG_URL = server.url();
        Application app = RuntimeEnvironment.getApplication();

        // The launcher intent lacks isStart, so this screen only hands over to SplashScreen.
        Activity launcher = show(CalcActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity splash = show(SplashScreen.class, shadowOf(launcher).getNextStartedActivity());

        // the user taps Allow
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Drops the system dialog's intent, so the next started activity is the one SplashScreen
        // opens.
        shadowOf(splash).getNextStartedActivity();
        int[] allow = new int[request.requestedPermissions.length];
        Arrays.fill(allow, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, allow);

        // Same wait as the tests: up to about 10 s for the background config request.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 1000 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // The intent SplashScreen started carries isStart, so the calculator shows its keys.
        show(CalcActivity.class, shadowOf(splash).getNextStartedActivity());
        // The printed ids are whatever the served config set.
        System.out.println("ad ids: AdMob " + Constant.AMInterstitial + ", Audience Network " + Constant.FBInterstitial
                + ", Appnext " + Constant.ANInterstitial + ", app_id " + Constant.AppId);
        server.stop();
    }
}
