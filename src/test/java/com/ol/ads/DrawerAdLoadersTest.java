/*
 * Tests the drawer and popup ad loaders under Robolectric. The loaders read placement ids from
 * SharedPreferences, get their answers while the main looper runs, and log each request under the
 * Analytics tag, where the tests count them. Each test clears the static loader and network state,
 * sets a placement, drives the looper, and checks what the loader hands back, how many requests it
 * logged, and when ads become SuggestAppInfo items. The static helpers are shared with the card
 * test.
 */
package com.ol.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.charging.ads.BoostFacebookAdLoader;
import com.charging.model.YeahAdLoader;
import com.cloudtech.ads.core.CTAdvanceNative;
import com.duapps.ad.list.DuNativeAdsManager;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.facebookad.FbNativeAdCache;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mopub.nativeads.MoPubNative;
import com.ol.launcher.AppInfo;
import com.ol.launcher.SuggestAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DrawerAdLoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Clears what the loaders and the ad networks keep between runs of the app. */
    public static void resetAdState() {
        // Setting each "instance" to null makes the next getInstance build a fresh loader; these
        // are static, so they would otherwise carry one test's ads and state into the next.
        for (Class<?> type : new Class<?>[] {FbBannerAdLoader.class, FbLotteryAdLoader.class,
                FbPopupAdLoader.class, FbRecentAdLoader.class, DuNativeAdLoader.class, FbNativeAdCache.class,
                ProFacebookAdLoader.class, BoostFacebookAdLoader.class, ProDuAdLoader.class, ChargingDuAdLoader.class,
                BoostDuAdLoader.class, ProMobvistaLoader.class, ChargingMobvistaLoader.class, BoostMobvistaLoader.class,
                MopubAdLoader.class, YeahAdLoader.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        for (Class<?> type : new Class<?>[] {NativeAdsManager.class, DuNativeAdsManager.class, MvNativeHandler.class,
                MoPubNative.class, CTAdvanceNative.class}) {
            // The network classes keep static servedAds maps, which are cleared for the same
            // reason.
            ReflectionHelpers.<Map<?, ?>>getStaticField(type, "servedAds").clear();
        }
        // The banner loader's state and the two placement ids are static fields outside any
        // instance, so they are reset by hand.
        ReflectionHelpers.setStaticField(FbBannerAdLoader.class, "loadState", BannerAdState.IDLE);
        ReflectionHelpers.setStaticField(FbBannerAdLoader.class, "facebookBannerPid", null);
        ReflectionHelpers.setStaticField(FbRecentAdLoader.class, "recentPid", null);
        // The popup test sets a 20-minute answer delay; this puts it back to 0 for the other
        // tests.
        NativeAdsManager.setAnswerDelay(0);
    }

    @Before
    public void setUp() {
        resetAdState();
    }

    /** An image file that the ad's icon address points at. */
    public static String icon(Context context, String name) throws IOException {
        // The same name gives the same file, so a second call overwrites it; the 8 by 8 bitmap
        // lets the icon decode to a non-null bitmap.
        File file = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    public static NativeAd[] facebookAds(Context context, String... titles) throws IOException {
        // One ad per title, each with its own icon file named after the title; no titles give an
        // empty array.
        NativeAd[] ads = new NativeAd[titles.length];
        for (int i = 0; i < titles.length; i++) {
            ads[i] = new NativeAd(titles[i], "body", icon(context, titles[i]));
        }
        return ads;
    }

    static void setting(Context context, String key, String value) {
        // commit writes synchronously, so the placement is in place before the loader reads it.
        context.getSharedPreferences("charging_version_name", 4).edit().putString(key, value).commit();
    }

    private static int requests(String event) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // Only messages that start with the event name followed by "=" count, so the "_drawer"
            // event does not count "_drawer_banner" lines.
            count += item.msg.startsWith(event + "=") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void bannerLoaderHoldsItsAdsAndRenewsThemPastTheInterval() throws IOException {
        setting(context, "drawer_banner_fb_pid", "banner");
        NativeAdsManager.setAds("banner", facebookAds(context, "one", "two"));
        String event = "thread_num_at_fb_get_ad_para_drawer_banner";

        FbBannerAdLoader loader = FbBannerAdLoader.getInstance(context);
        // The first call only starts the request: nothing is held yet, and exactly one request is
        // logged.
        assertNull(loader.getBannerAd(context));
        assertEquals(1, requests(event));

        shadowOf(getMainLooper()).idle();
        NativeAdsManager manager = loader.getBannerAd(context);
        // Once the looper has run, the same call gives the loaded manager, and no new request is
        // made while the success is fresh.
        assertEquals(2, manager.b());
        assertEquals("one", manager.c().g());
        assertEquals(1, requests(event));

        // The stored success is made older than the 30-minute interval.
        context.getSharedPreferences("charging_version_name", 4).edit().putLong(
                "pref_fb_ad_recent_banner_suc_time", System.currentTimeMillis() - Duration.ofMinutes(31).toMillis()).commit();
        // Past the interval, the held manager is still returned while a second request goes out.
        assertSame(manager, loader.getBannerAd(context));
        assertEquals(2, requests(event));
    }

    @Test
    public void lotteryLoaderRetriesAfterAnErrorAndIsOffForMinusOne() {
        // A placement id of "-1" turns the loader off, so there is no ad and no request even after
        // the looper runs.
        setting(context, "fb_lottery_pid", "-1");
        assertNull(FbLotteryAdLoader.getInstance(context).getAd(context));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, requests("thread_num_at_fb_get_ad_para_lottery"));

        resetAdState();
        setting(context, "fb_lottery_pid", "lottery");
        FbLotteryAdLoader loader = FbLotteryAdLoader.getInstance(context);
        shadowOf(getMainLooper()).idle();
        // No ads are set for "lottery", so the request fails; the next getAd is expected to ask
        // again, which makes two logged requests.
        assertEquals(LotteryAdState.FAILED, loader.loadState);
        assertNull(loader.getAd(context));
        assertEquals(2, requests("thread_num_at_fb_get_ad_para_lottery"));
    }

    @Test
    public void popupRequestThatNeverAnswersIsResetAfterFiveMinutes() throws IOException {
        setting(context, "charging_pop_fb_pid", "popup");
        NativeAdsManager.setAds("popup", facebookAds(context, "ad"));
        // The network waits 20 minutes, longer than the loader's five-minute limit.
        NativeAdsManager.setAnswerDelay(Duration.ofMinutes(20).toMillis());
        FbPopupAdLoader loader = FbPopupAdLoader.getInstance(context);

        assertNull(loader.getAd(context));
        // At 4 minutes the request is still pending; at 6 minutes the loader has given up and is
        // idle again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(PopupAdState.LOADING, loader.loadState);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(PopupAdState.IDLE, loader.loadState);
        assertNull(loader.getAd(context));
        // Two requests are logged by the end: the one that never answered and one more.
        assertEquals(2, requests("thread_num_at_fb_get_ad_para_charging"));
    }

    @Test
    public void recentAdsBecomeAtMostTwoSuggestAppsAndFallBackToTheCache() throws IOException {
        setting(context, "recent_fb_pid", "recent");
        // Three ads are served, but only the first two, "a" and "b", become apps.
        NativeAdsManager.setAds("recent", facebookAds(context, "a", "b", "c"));
        assertTrue(FbRecentAdLoader.getRecentAppInfos(context).isEmpty());
        shadowOf(getMainLooper()).idle();

        List<AppInfo> apps = FbRecentAdLoader.getRecentAppInfos(context);
        assertEquals(2, apps.size());
        SuggestAppInfo first = (SuggestAppInfo) apps.get(0);
        assertEquals("a", first.title);
        assertNotNull(first.iconBitmap);
        assertEquals(102, first.infoType);
        assertEquals("a", first.mNativeAdWeak.g());
        assertEquals("b", apps.get(1).title);
        assertNotNull(FbRecentAdLoader.getRecentAd(context));

        // In landscape the loader gives no apps and no ad, even while it holds ads.
        RuntimeEnvironment.setQualifiers("land");
        assertTrue(FbRecentAdLoader.getRecentAppInfos(context).isEmpty());
        assertNull(FbRecentAdLoader.getRecentAd(context));
    }

    @Test
    public void recentAdsComeFromTheCacheWhenTheirPlacementIsOff() throws IOException {
        // Only the cache placement is set and the recent placement has none, so the ad must come
        // from FbNativeAdCache, with no drawer request made.
        setting(context, "fb_cache_pid", "cache");
        NativeAdsManager.setAds("cache", facebookAds(context, "cached"));
        FbNativeAdCache.getInstance(context);
        shadowOf(getMainLooper()).idle();

        List<AppInfo> apps = FbRecentAdLoader.getRecentAppInfos(context);
        assertEquals(1, apps.size());
        assertEquals("cached", apps.get(0).title);
        assertEquals(0, requests("thread_num_at_fb_get_ad_para_drawer"));
    }

    @Test
    public void duAdsBecomeSuggestAppsOnlyWhileTheSwitchIsOn() throws IOException {
        // The DU ads are set under key 0; with the use_du_sdk switch off, none appear either
        // before or after the looper runs.
        DuNativeAdsManager.setAds(0, new com.duapps.ad.entity.strategy.NativeAd("du1", "body", icon(context, "du1"), null),
                new com.duapps.ad.entity.strategy.NativeAd("du2", "body", icon(context, "du2"), null),
                new com.duapps.ad.entity.strategy.NativeAd("du3", "body", icon(context, "du3"), null));
        assertTrue(DuNativeAdLoader.getSuggestApps(context).isEmpty());
        shadowOf(getMainLooper()).idle();
        assertTrue(DuNativeAdLoader.getSuggestApps(context).isEmpty());

        context.getSharedPreferences("charging_version_name", 4).edit().putBoolean("use_du_sdk", true).commit();
        // refresh is called so that the loader asks again now that the switch is on.
        DuNativeAdLoader.getInstance(context).refresh();
        shadowOf(getMainLooper()).idle();
        ArrayList<AppInfo> apps = DuNativeAdLoader.getSuggestApps(context);
        // As with Facebook, three served ads give two apps; 109 marks a DU ad.
        assertEquals(2, apps.size());
        assertEquals("du1", apps.get(0).title);
        assertEquals(109, ((SuggestAppInfo) apps.get(1)).infoType);
        assertNotNull(((SuggestAppInfo) apps.get(1)).mDuNativeAd);

        RuntimeEnvironment.setQualifiers("land");
        assertTrue(DuNativeAdLoader.getSuggestApps(context).isEmpty());
    }

    @Test
    public void clickListenerAdapterReportsAClick() {
        final int[] clicks = new int[1];
        new ClickListenerAdapter(new ClickCallback() {
            @Override
            public void onClick() {
                clicks[0]++;
            }
        }).onAdClicked(null);
        // The adapter passes a network click to the callback exactly once, even when the ad is
        // null.
        assertEquals(1, clicks[0]);
    }
}
