/*
 * Robolectric tests check Util's preference-backed helpers: user id storage, app-open counting
 * with the rate prompt, the ads switch, the YouTube key fallback, and font loading from assets.
 * Each test uses the real application context, so values saved in shared preferences carry across
 * the steps of a test. prefs() writes raw keys directly to set up cases for shouldShowAds.
 */
package com.telvomex.konkanisong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvomex.konkanisong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences.Editor prefs() {
        return context.getSharedPreferences(Util.SHARED_PREFS, Context.MODE_PRIVATE).edit();
    }

    @Test
    public void userIdIsSavedAndReadBack() {
        // Before anything is saved, the default is an empty string, not null.
        assertEquals("", Util.getUserId(context));
        Util.saveUserId(context, "42");
        assertEquals("42", Util.getUserId(context));
    }

    @Test
    public void rateDialogShowsEveryThirdOpenUntilRated() {
        StringBuilder shown = new StringBuilder();
        // Opens 1 through 6 give "..x..x", so the prompt appears when the count is 3 and when it
        // is 6.
        for (int open = 1; open <= 6; open++) {
            Util.updateAppOpenCount(context);
            shown.append(Util.shouldShowRateDialog(context) ? 'x' : '.');
        }
        assertEquals("..x..x", shown.toString());
        assertEquals(6, Util.getAppOpenCount(context));

        Util.saveAppRatedToTrue(context);
        // Once the app is marked rated, opens 7 to 9 never show the prompt, including 9, which is
        // a multiple of three.
        for (int open = 7; open <= 9; open++) {
            Util.updateAppOpenCount(context);
            assertFalse(Util.shouldShowRateDialog(context));
        }
    }

    @Test
    public void adsShowUntilTurnedOffOrNothingShared() {
        // With no keys stored, ads show by default.
        assertTrue(Util.shouldShowAds(context));

        // With both share counts at 0, ads are hidden. Raising only the Facebook count to 1 shows
        // them again, so one nonzero count is enough.
        prefs().putInt(Util.VIDEO_SHARE_COUNT, 0).putInt(Util.VIDEO_FB_SHARE_COUNT, 0).commit();
        assertFalse(Util.shouldShowAds(context));

        prefs().putInt(Util.VIDEO_FB_SHARE_COUNT, 1).commit();
        assertTrue(Util.shouldShowAds(context));

        // A false visibility flag hides ads even though the Facebook share count is still 1.
        prefs().putBoolean(Util.ADS_VISIBILITY, false).commit();
        assertFalse(Util.shouldShowAds(context));
    }

    @Test
    public void youtubeApiKeyDefaultsToDevname() {
        // Until a key is saved, the devname string resource is returned.
        assertEquals(context.getString(R.string.devname), Util.getYoutubeApiKey(context));
        Util.saveYoutubeApiKey(context, "key");
        assertEquals("key", Util.getYoutubeApiKey(context));
    }

    @Test
    public void fontsLoadFromAssets() {
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_BOLD));
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_MEDIUM));
        assertNotNull(Util.getTypeface(context, Util.MUKTAVANI_SEMIBOLD));
        // A missing asset throws instead of returning null.
        assertThrows(RuntimeException.class, () -> Util.getTypeface(context, "Missing.ttf"));
    }
}
