package com.app.calcthevault;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import configserver.ConfigServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer server;

    @Before
    public void startConfigServer() throws Exception {
        // A local server serves stubs/config.properties. Pointing CONFIG_URL at it keeps the
        // launch screen off the real network.
        server = new ConfigServer("stubs/config.properties");
        Constant.CONFIG_URL = server.url();
        // Cleared so a value left over from an earlier test cannot satisfy the assertions.
        Constant.AMInterstitial = null;
    }

    @After
    public void stopConfigServer() {
        server.stop();
    }

    // the launcher entry hands over to SplashScreen, whose permission request the user answers
    private SplashScreen launch(int answer) {
        // The launcher intent carries no isStart, so CalcActivity must finish and start
        // SplashScreen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        CalcActivity entry = Robolectric.buildActivity(CalcActivity.class, launcher).create().get();
        assertTrue(entry.isFinishing());
        Intent splash = shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        SplashScreen activity = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Drops the dialog's intent, so the next started activity is whatever SplashScreen opens
        // itself.
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        // Every requested permission gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return activity;
    }

    // idles the main looper until the launch screen opens another screen or shows its dialog
    private Intent nextScreen(SplashScreen activity) throws InterruptedException {
        // The config request runs off the main thread, so real time must pass. After a fixed idle,
        // this polls up to 1000 × 10 ms, about 10 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 1000 && shadowOf(activity).peekNextStartedActivity() == null
                && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Returns null when only a dialog appeared.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertCalculator(SplashScreen activity, Intent next) {
        assertEquals(CalcActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isStart", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchLoadsConfigFromServerThenOpensCalculator() throws Exception {
        SplashScreen activity = launch(PackageManager.PERMISSION_GRANTED);

        assertCalculator(activity, nextScreen(activity));
        assertEquals("admob-interstitial-1", Constant.AMInterstitial);
        assertEquals("fb-interstitial-1", Constant.FBInterstitial);
        assertEquals("al-interstitial-1", Constant.ANInterstitial);
        assertTrue(app.getSharedPreferences("AuthPref", Context.MODE_PRIVATE)
                .getString("responseString", "").contains("\"success\""));
    }

    @Test
    public void updateAnswerShowsDialogWhoseButtonOpensStore() throws Exception {
        // Setting min_version_code to 2 makes the server's answer ask for an update instead of
        // opening the calculator.
        server.config.setProperty("com.app.calcthevault.min_version_code", "2");
        SplashScreen activity = launch(PackageManager.PERMISSION_GRANTED);

        // No screen opens; the update dialog is the only outcome.
        assertNull(nextScreen(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please update the app", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        dialog.findViewById(R.id.btnExit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.app.calcthevault", store.getDataString());
    }

    @Test
    public void offlineOrFailUsesSavedConfigElseNA() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the request is skipped. Nothing is saved yet, so the ad ids fall
        // back to "NA".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen offline = launch(PackageManager.PERMISSION_GRANTED);
        assertCalculator(offline, nextScreen(offline));
        assertEquals("NA", Constant.AMInterstitial);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Network restored, so the config is fetched and saved for the next step.
        SplashScreen online = launch(PackageManager.PERMISSION_GRANTED);
        assertCalculator(online, nextScreen(online));
        assertEquals("admob-interstitial-1", Constant.AMInterstitial);

        // the server no longer knows the app, the user denies once: the saved config stays in use
        server.config.remove("com.app.calcthevault.min_version_code");
        for (String permission : new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.GET_ACCOUNTS"}) {
            // With a rationale available the denial is an ordinary one. Without it, the denial
            // would count as forever denied and lead to app settings, as the last test shows.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Cleared so only the saved config can bring the value back.
        Constant.AMInterstitial = null;
        SplashScreen fail = launch(PackageManager.PERMISSION_DENIED);
        assertCalculator(fail, nextScreen(fail));
        assertEquals("admob-interstitial-1", Constant.AMInterstitial);

        // a server that takes the connection and never answers: the request times out
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Constant.CONFIG_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            SplashScreen timedOut = launch(PackageManager.PERMISSION_GRANTED);
            // The calculator opens only if the request times out within the roughly 10 s polling
            // window.
            assertCalculator(timedOut, nextScreen(timedOut));
        }
    }

    @Test
    public void permissionForeverDeniedOpensAppSettings() {
        // With no rationale set, this denial counts as forever denied.
        SplashScreen activity = launch(PackageManager.PERMISSION_DENIED);

        assertEquals("We can not work without storage permission permission!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.app.calcthevault", settings.getDataString());
    }
}
