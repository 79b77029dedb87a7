/*
 * Holds app-wide mutable static settings, mainly ad unit identifiers, an app id and terms text,
 * read elsewhere through these public fields. saveData caches a raw JSON response in the
 * "AuthPref" SharedPreferences, and getData parses that cached string back into the fields, so
 * saveData must run before getData has anything useful to read.
 */
package com.app.calcthevault;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Constant {
    public static boolean isLockOpen = false;

    // the config server that SplashScreen posts to
    public static String CONFIG_URL = "https://api.vaultapp.example/photo_editor/api/getTikoID";

    public static String AMBanner, AMNative;
    public static String AMInterstitial;
    public static String FBBanner, FBNative;

    public static String FBInterstitial;
    public static String ANBanner;
    public static String ANInterstitial;

    /**
     * Returns false when there is no active network at all, and true only when the active network
     * also reports being connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String AppId;

    public static boolean LOAD_APP_LOVIN = false;
    public static String PREF_PASSWORD = "password";
    private static String AUTHENTICATION_PREF = "AuthPref";
    public static int screenWidth = 920;
    public static int screenHeight = 1280;

    public static String terms = "";

    /**
     * Empty-string defaults mark a key missing from a successful response, while "NA" marks a
     * response that could not be parsed; if nothing was saved yet, the default string is not a
     * JSON object, so every field becomes "NA".
     */
    public static void getData(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE);
            String responseString = sp.getString("responseString", "");
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // A response without "status" throws here and sends every field to "NA".
                String status = jsonObject.getString("status");
                // Status is compared case-insensitively, so "Success" also counts; for any other
                // status the fields keep their earlier values, which stay null if never assigned.
                if ("success".equals(status.toLowerCase())) {
                    AMBanner = jsonObject.has("admob_banner") ? jsonObject.getString("admob_banner") : "";
                    AMInterstitial = jsonObject.has("admob_interstitial") ? jsonObject.getString("admob_interstitial") : "";
                    AMNative = jsonObject.has("admob_native") ? jsonObject.getString("admob_native") : "";

                    FBBanner = jsonObject.has("fb_banner") ? jsonObject.getString("fb_banner") : "";
                    FBInterstitial = jsonObject.has("fb_interstitial") ? jsonObject.getString("fb_interstitial") : "";
                    FBNative = jsonObject.has("fb_banner_native") ? jsonObject.getString("fb_banner_native") : "";

                    ANBanner = jsonObject.has("al_banner") ? jsonObject.getString("al_banner") : "";
                    ANInterstitial = jsonObject.has("al_interstitial") ? jsonObject.getString("al_interstitial") : "";

                    AppId = jsonObject.has("app_id") ? jsonObject.getString("app_id") : "";

                    terms = jsonObject.has("terms") ? jsonObject.getString("terms") : "";
                }
            } catch (JSONException e) {
                terms = "NA";
                AppId = "NA";

                ANInterstitial = "NA";
                ANBanner = "NA";

                FBNative = "NA";
                FBInterstitial = "NA";
                FBBanner = "NA";

                AMNative = "NA";
                AMInterstitial = "NA";
                AMBanner = "NA";
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the response without validating it; apply updates the in-memory preferences at once,
     * so a following getData already sees it.
     */
    public static void saveData(Context context, String response) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AUTHENTICATION_PREF, Context.MODE_PRIVATE).edit();
        editor.putString("responseString", response).apply();
    }
}
