/*
 * Runs the launch screen: it records the screen size, asks for storage and account permissions,
 * then, if a network is available, posts app details to a config endpoint and routes to the
 * calculator screen, an update dialog, or straight on to the calculator when anything fails. Every
 * route into the calculator passes through showInterstitial, which tries three ad networks in turn
 * and ends in intentAfterInterstitial once an ad closes, fails or is skipped. The
 * canLoadInterstitial flag, flipped by lifecycle callbacks, decides whether a loaded ad is
 * actually shown or skipped.
 */
package com.app.calcthevault;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.calcthevault.permissionhelper.ActivityManagePermission;
import com.app.calcthevault.permissionhelper.PermissionResult;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.preference.PowerPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends ActivityManagePermission {

    /**
     * True only between onStart and the next onPause, onStop or onDestroy, so an ad that finishes
     * loading while the screen is hidden is skipped and the app moves straight on instead of
     * showing it in the background.
     */
    private boolean canLoadInterstitial = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The ad SDKs and the preference store are initialised here, before any ad or Constant
        // call later in this class can use them.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        PowerPreference.init(this);
        final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Pixel size of the default display is kept in shared Constant fields for other screens to
        // read.
        Constant.screenWidth = outMetrics.widthPixels;
        Constant.screenHeight = outMetrics.heightPixels;
        // Granted and denied outcomes behave the same, so the app continues either way; only a
        // permanent denial stops it.
        askCompactPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.GET_ACCOUNTS"}, new PermissionResult() {
            @Override
            public void permissionGranted() {
                // Waits 500 ms on the main thread before choosing a path; with no network the
                // config request is skipped and onExits goes straight to the ad step.
                new Handler().postDelayed(() -> {
                    if (Constant.isNetworkAvailable(SplashScreen.this)) {
                        getID();
                    } else {
                        onExits();
                    }
                }, 500);
            }

            @Override
            public void permissionDenied() {
                new Handler().postDelayed(() -> {
                    if (Constant.isNetworkAvailable(SplashScreen.this)) {
                        getID();
                    } else {
                        onExits();
                    }
                }, 500);
            }

            @Override
            public void permissionForeverDenied() {
                // Closes this screen and sends the user to the system settings page for the app,
                // so permissions can be enabled by hand.
                Toast.makeText(SplashScreen.this, "We can not work without storage permission permission!", Toast.LENGTH_SHORT).show();
                finish();
                openSettingsApp(SplashScreen.this);
            }
        });
    }

    /**
     * Posts form fields to Constant.CONFIG_URL and acts on the JSON reply's status field; every
     * failure path, including network errors and malformed JSON, falls back to onExits, so the
     * user always leaves this screen unless an update is demanded.
     */
    final void getID() {
        StringRequest configRequest = new StringRequest(Request.Method.POST, Constant.CONFIG_URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                // Status is lowercased before comparing, so "Success" or "SUCCESS" also match; a
                // reply without a status key throws JSONException and lands in onExits.
                if ("success".equals(status.toLowerCase())) {
                    // The raw reply is stored first and then read back through Constant.getData,
                    // which fills the ad unit ids that showInterstitial reads next.
                    Constant.saveData(SplashScreen.this, response);
                    Constant.getData(SplashScreen.this);
                    Intent intent = new Intent();
                    intent.setClass(SplashScreen.this, CalcActivity.class);
                    intent.putExtra("isStart", true);
                    showInterstitial(intent);
                } else if ("update".equals(status.toLowerCase())) {
                    // With status "update", the package_name value is handed to the dialog, which
                    // parses it as a Uri, so it has to be a full URI; no navigation happens on
                    // this path and the splash screen stays open.
                    String package_name = jsonObject.getString("package_name");
                    showDialog(this, package_name);
                } else {
                    onExits();
                }
            } catch (JSONException e) {
                onExits();
            }
        }, error -> onExits()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app_name", getString(R.string.app_name));
                params.put("package_name", getPackageName());
                // The version is sent as the fixed string "1" rather than read from the installed
                // package.
                params.put("version_code", "1");
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        int socketTimeout = 2500; // timeout in milliseconds, one retry
        // With a 2500 ms timeout, one retry and a backoff multiplier of 1.0, the retry's timeout
        // grows to 5000 ms, so an unreachable server reaches the error listener after roughly 7.5
        // seconds.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        configRequest.setRetryPolicy(policy);
        // A fresh Volley queue is created for this single request.
        Volley.newRequestQueue(SplashScreen.this).add(configRequest);
    }

    /**
     * Fallback path: loads whatever config Constant.getData can supply without a new server reply,
     * then runs the same ad-then-calculator step as a successful reply.
     */
    final void onExits() {
        Constant.getData(SplashScreen.this);
        Intent intent = new Intent();
        intent.setClass(SplashScreen.this, CalcActivity.class);
        intent.putExtra("isStart", true);
        showInterstitial(intent);
    }

    @Override
    protected void onStart() {
        // Set before super.onStart so a returning screen may show an ad again.
        canLoadInterstitial = true;
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        canLoadInterstitial = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        canLoadInterstitial = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        canLoadInterstitial = false;
    }

    /**
     * First link of the ad chain: a Google Mobile Ads interstitial; a load failure hands over to
     * showFacebookInterstitial, while closing, skipping or throwing goes to the calculator.
     */
    private void showInterstitial(Intent intent) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd interstitialAd = new InterstitialAd(SplashScreen.this);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shown only while the screen is visible; otherwise the ad is dropped and
                    // navigation happens at once.
                    if (interstitialAd.isLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }

                @Override
                public void onAdClosed() {
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    showFacebookInterstitial(intent);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }
            });
            interstitialAd.setAdUnitId(Constant.AMInterstitial);
            // An empty ad unit id skips loading altogether and goes straight to the calculator.
            if (!interstitialAd.getAdUnitId().equals("")) {
                interstitialAd.loadAd(adRequest);
            } else {
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            // Any exception while building or loading the ad still moves the user on, so the chain
            // never strands the splash screen.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    /**
     * Second link: an Audience Network interstitial keyed by Constant.FBInterstitial; an error
     * passes on to showAppNextInterstitial, a dismissal or skipped display starts the calculator.
     */
    private void showFacebookInterstitial(Intent intent) {
        try {
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(SplashScreen.this, Constant.FBInterstitial);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    showAppNextInterstitial(intent);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (interstitialAd.isAdLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    /**
     * Last link: an Appnext interstitial keyed by Constant.ANInterstitial; unlike the earlier
     * links, an error here ends the chain by going straight to the calculator.
     */
    private void showAppNextInterstitial(Intent intent) {
        try {
            Interstitial interstitialAd = new Interstitial(SplashScreen.this, Constant.ANInterstitial);
            interstitialAd.loadAd();
            interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId) {
                    if (interstitialAd.isAdLoaded() && canLoadInterstitial) {
                        interstitialAd.showAd();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }
            });
            interstitialAd.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                    // call when ad opened on screen
                }
            });
            interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    // call when ad is clicked
                }
            });
            interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    // call when ad is closed
                    intentAfterInterstitial(intent);
                }
            });
            interstitialAd.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    // error
                    intentAfterInterstitial(intent);
                }
            });
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    /**
     * Single exit of the screen: starts the prepared calculator intent, which carries
     * isStart=true, and finishes this activity so Back does not return to the splash.
     */
    private void intentAfterInterstitial(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Shows the update prompt; its button dismisses the dialog and then opens package_name with
     * ACTION_VIEW, and a failure to resolve the link is only printed.
     */
    private void showDialog(final Context context, final String package_name) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog can be cancelled with Back, which leaves the user on the splash screen
        // without any navigation.
        dialog.setCancelable(true);
        TextView text = dialog.findViewById(R.id.txtTitle);
        text.setText("Please update the app");
        AppCompatButton dialogButton = dialog.findViewById(R.id.btnExit);
        dialogButton.setOnClickListener(view -> {
            dialog.dismiss();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(package_name)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.show();
    }
}
