/*
 * Holds static constants and helpers shared across the app: server base URLs, the database name
 * that ApiService appends to requests, font asset names and preference keys. All stored state
 * lives in one private SharedPreferences file named by SHARED_PREFS. Save methods write through
 * apply, which updates memory at once and persists in the background, and get methods fall back to
 * defaults when a key is absent. The ad and rate-dialog checks combine these stored counters and
 * flags with string resources.
 */
package com.telvomex.konkanisong.util;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.telvomex.konkanisong.R;

public class Util {
    public static final String BASE_URL = "https://appserver.example/appapi/";
    public static final String BASE_URL_FOR_AD = "https://appserver.example/adstack/";

    /**
     * Embedded in ApiService's annotation paths, so changing it sends every non-ad request to
     * another database name.
     */
    public static final String DB_NAME = "spt_konkani_songs";

    public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";
    public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";
    public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";

    public static final String SHARED_PREFS = "sharedPrefs";

    public static final String USER_ID = "userid";
    public static final String YOUTUBE_API_KEY = "youtubeApi";
    public static final String VIDEO_SHARE_COUNT = "videoShare";
    public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";
    public static final String APP_OPEN_COUNT = "appOpencount";
    public static final String ADS_VISIBILITY = "adsVisibility";
    public static final String IS_APP_RATED = "isAppRated";

    /**
     * Builds a new Typeface from assets/fonts on every call, so callers that draw often should
     * keep the result rather than reload the file.
     */
    public static Typeface getTypeface(Context context, String font) {
        String fontPath = "fonts/" + font;

        // Loading Font Face
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    public static void saveUserId(Context context, String userId) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        // Returns an empty string until saveUserId has stored a value.
        return sharedPreferences.getString(USER_ID, "");
    }

    public static int getAppOpenCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        return sharedPreferences.getInt(APP_OPEN_COUNT, 1); //since app open count will be 1 for app initially so 1
    }

    public static void updateAppOpenCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        // The default here is 0 while getAppOpenCount defaults to 1, so the first update stores 1
        // and the reading stays 1; the second update stores 2.
        int currentCount = sharedPreferences.getInt(APP_OPEN_COUNT, 0);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(APP_OPEN_COUNT, currentCount + 1);
        editor.apply();
    }

    public static String getYoutubeApiKey(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        // Falls back to the devname string resource when no key has been saved.
        return sharedPreferences.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.devname));
    }

    public static void saveYoutubeApiKey(Context context, String youtubeApiKey) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(YOUTUBE_API_KEY, youtubeApiKey);
        editor.apply();
    }

    public static boolean shouldShowAds(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);

        // Defaults of 10 and 1 make isVideoShared true on a fresh install; it turns false only
        // when both keys are stored as 0, while 0 and 1 still counts as shared.
        int videoShareCount = sharedPreferences.getInt(VIDEO_SHARE_COUNT, 10);
        int videoFbShareCount = sharedPreferences.getInt(VIDEO_FB_SHARE_COUNT, 1);

        boolean isVideoShared = videoShareCount != 0 || videoFbShareCount != 0;

        boolean isAdsVisibilitySet = sharedPreferences.getBoolean(ADS_VISIBILITY, true); //initially ads's visibility will be true so true

        // Ads show only if the stored flag, the share check and the ADS_VISIBILITY resource all
        // agree; the resource must equal "YES" exactly, case included.
        return isAdsVisibilitySet && isVideoShared && context.getString(R.string.ADS_VISIBILITY).equals("YES");
    }

    public static void saveAppRatedToTrue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_APP_RATED, true);
        editor.apply();
    }

    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        boolean isAppRated = sharedPreferences.getBoolean(IS_APP_RATED, false); //false initially

        if (!isAppRated) {

            // Reads the counter that updateAppOpenCount increments; with no stored value the
            // default 1 gives no dialog.
            int appOpenCount = sharedPreferences.getInt(APP_OPEN_COUNT, 1);

            // True on opens 3, 6, 9 and so on, for example a count of 6 gives 6 % 3 == 0; once
            // saveAppRatedToTrue has run, this method returns false.
            return appOpenCount % 3 == 0;
        }

        return false;
    }
}
