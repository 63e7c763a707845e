/*
 * Tests ClearAdDialogActivity, a screen that shows one native ad in one of three modes: the pro
 * popup, the charging screen and the boost screen. Ads are preloaded with preloadAds and a
 * main-looper idle. The screen is then built from the intent that startPopupAd or launch starts.
 * The tests check the title shown, the channel logged under the "Analytics" tag and the show-time
 * settings. They also check that the screen finishes for prime users, in landscape, and, in popup
 * and charging mode, when no network has an ad.
 */
package com.ol.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.list.DuNativeAdsManager;
import com.facebook.ads.NativeAdsManager;
import com.launcher.ol.R;
import com.ol.ads.DrawerAdLoadersTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClearAdDialogActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = context.getSharedPreferences("charging_version_name", 4);

    @Before
    public void setUp() {
        DrawerAdLoadersTest.resetAdState();
        // Running AsyncTask work directly on the calling thread lets background loads finish
        // inside the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One Facebook placement id per mode, matching the ids serveFacebook fills.
        settings.edit().putString("pro_popup_fb_pid", "pro").putString("charging_pop_fb_pid", "charging")
                .putString("boost_fb_pid", "boost").commit();
    }

    private void serveFacebook() throws IOException {
        for (String pid : new String[] {"pro", "charging", "boost"}) {
            // Each placement serves one ad titled "<pid> ad", e.g. "pro ad".
            NativeAdsManager.setAds(pid, DrawerAdLoadersTest.facebookAds(context, pid + " ad"));
        }
    }

    private static void preload() {
        ClearAdDialogActivity.preloadAds();
        // Idling delivers the queued network answers to the preloaded loaders.
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the screen with the intent that the call starts, from the first slot of the rotation. */
    private ClearAdDialogActivity open(Runnable call) {
        call.run();
        // Resetting the static rotation makes every opening start from the same first network,
        // whatever earlier openings did.
        ReflectionHelpers.setStaticField(ClearAdDialogActivity.class, "adRotation", 0);
        // getNextStartedActivity removes the intent from the queue, so each opening uses the
        // intent its own call started.
        Intent intent = shadowOf(context).getNextStartedActivity();
        return Robolectric.buildActivity(ClearAdDialogActivity.class, intent).setup().get();
    }

    private ClearAdDialogActivity popup() {
        return open(() -> ClearAdDialogActivity.startPopupAd(context, "setting"));
    }

    private ClearAdDialogActivity launch(boolean charging) {
        return open(() -> ClearAdDialogActivity.launch(context, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("extra_charging_ad", charging)));
    }

    private static String shownTitle(Activity activity) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
        // The ad container must be visible, so a screen that hid its ad fails here rather than
        // reading a stale title.
        assertEquals(View.VISIBLE, container.getVisibility());
        return ((TextView) container.findViewById(R.id.ad_title)).getText().toString();
    }

    private static String wonChannel() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        // Walks the log backwards so the channel of the most recent show is returned.
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("new_pop_ad_show_channel_para=")) {
                return logs.get(i).msg.substring("new_pop_ad_show_channel_para=".length());
            }
        }
        return null;
    }

    @Test
    public void eachModeShowsOneAdLogsItsNetworkAndStoresItsShowTime() throws IOException {
        serveFacebook();
        preload();

        assertEquals("pro ad", shownTitle(popup()));
        assertEquals("fb", wonChannel());
        assertTrue(settings.contains("pref_popup_ad_show_time"));
        // The popup stores only its own show time, not the charging one.
        assertFalse(settings.contains("pref_last_show_charging_time"));

        // extra_charging_ad true selects the charging mode, served from the "charging" placement.
        assertEquals("charging ad", shownTitle(launch(true)));
        assertTrue(settings.contains("pref_last_show_charging_time"));

        ClearAdDialogActivity boost = launch(false);
        assertEquals("boost ad", shownTitle(boost));
        // With an ad shown, the boost screen hides more_boost.
        assertEquals(View.GONE, boost.findViewById(R.id.more_boost).getVisibility());
        assertEquals("fb", wonChannel());
    }

    @Test
    public void rotationMovesOnFromAnEmptyNetworkAndClosesWhenAllAreEmpty() throws IOException {
        // Nothing is served, so every network answers empty.
        preload();
        assertTrue(popup().isFinishing());
        assertTrue(launch(true).isFinishing());
        // Unlike the other modes, the boost screen stays open with no ad, hides close and logs
        // channel "no".
        ClearAdDialogActivity boost = launch(false);
        assertFalse(boost.isFinishing());
        assertEquals(View.GONE, boost.findViewById(R.id.close).getVisibility());
        assertEquals("no", wonChannel());

        // Du placement 1 now serves an ad; after a new preload the popup's rotation reaches it
        // when the other networks are empty.
        DuNativeAdsManager.setAds(1, new NativeAd("du ad", "body", DrawerAdLoadersTest.icon(context, "du"), null));
        preload();
        assertEquals("du ad", shownTitle(popup()));
        assertEquals("du", wonChannel());
    }

    @Test
    public void primeUsersAndLandscapeGetNoAd() throws IOException {
        serveFacebook();
        preload();
        // prime_user in the "purchase" settings makes both modes finish without an ad.
        context.getSharedPreferences("purchase", 0).edit().putBoolean("prime_user", true).commit();
        assertTrue(popup().isFinishing());
        assertTrue(launch(true).isFinishing());

        // Clearing the purchase settings leaves landscape as the only reason to finish.
        context.getSharedPreferences("purchase", 0).edit().clear().commit();
        // The new qualifiers apply to activities built after this call.
        RuntimeEnvironment.setQualifiers("land");
        assertTrue(popup().isFinishing());
        assertTrue(launch(true).isFinishing());
    }

    @Test
    public void theAdTheCloseViewAndTheDeepCleanLinkCloseTheScreen() throws IOException {
        serveFacebook();
        preload();
        ClearAdDialogActivity activity = popup();
        activity.findViewById(R.id.fb_recommend_container).performClick();
        assertTrue(activity.isFinishing());

        activity = popup();
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());

        activity = launch(false);
        activity.findViewById(R.id.goto_clear).performClick();
        // goto_clear opens the internal storage settings and closes the screen.
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
