/*
 * Checks that each popup ad loader returns nothing while its network's answer is still queued on
 * the main looper, and returns the ad served for its placement once the looper has run. The
 * loaders are the Facebook, Du and Mobvista loaders for the pro, charging and boost popups, plus
 * MopubAdLoader and YeahAdLoader. Served ads and placement settings are registered by id, and
 * DrawerAdLoadersTest.resetAdState runs first so each test starts from the same ad state.
 */
package com.ol.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.charging.ads.BoostFacebookAdLoader;
import com.charging.model.YeahAdLoader;
import com.cloudtech.ads.core.CTAdvanceNative;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.list.DuNativeAdsManager;
import com.facebook.ads.NativeAdsManager;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mopub.nativeads.MoPubNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PopupAdLoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DrawerAdLoadersTest.resetAdState();
    }

    @Test
    public void eachPopupLoaderGivesItsAdOnlyOnceItsNetworkHasAnswered() throws IOException {
        String icon = DrawerAdLoadersTest.icon(context, "icon");
        // The loaders read their Facebook placement ids from these settings, so "pro" and "boost"
        // must match the ids given to NativeAdsManager.setAds.
        DrawerAdLoadersTest.setting(context, "pro_popup_fb_pid", "pro");
        DrawerAdLoadersTest.setting(context, "boost_fb_pid", "boost");
        NativeAdsManager.setAds("pro", DrawerAdLoadersTest.facebookAds(context, "pro fb"));
        NativeAdsManager.setAds("boost", DrawerAdLoadersTest.facebookAds(context, "boost fb"));
        // Both arrays keep the order pro, charging, boost, so index i lines up with Du placement i
        // + 1 and Mobvista unit units[i].
        PopupDuAdLoader[] duLoaders = {ProDuAdLoader.getInstance(context), ChargingDuAdLoader.getInstance(context),
                BoostDuAdLoader.getInstance(context)};
        PopupMobvistaLoader[] mvLoaders = {ProMobvistaLoader.getInstance(context),
                ChargingMobvistaLoader.getInstance(context), BoostMobvistaLoader.getInstance(context)};
        String[] units = {"YOUR_PRO_MV_UNIT_ID", "YOUR_CHARGING_MV_UNIT_ID", "YOUR_BOOST_MV_UNIT_ID"};
        for (int i = 0; i < 3; i++) {
            // Du placements are numbered 1 to 3 for i = 0 to 2; the assertion "du " + i relies on
            // the loader at index i using placement i + 1.
            DuNativeAdsManager.setAds(i + 1, new NativeAd("du " + i, "body", icon, null));
            MvNativeHandler.setAds(units[i], new Campaign("mv " + i, "desc", icon));
        }
        MoPubNative.setAd("YOUR_MOPUB_AD_UNIT_ID", new com.mopub.nativeads.NativeAd("mopub", "text", icon));
        CTAdvanceNative.setAds("YOUR_YEAH_SLOT_ID", new CTAdvanceNative(context, "yeah", "desc", icon));

        // No answer has been delivered yet, so every getter still returns null or an empty list.
        assertNull(ProFacebookAdLoader.getInstance(context).getAd(context, true));
        assertNull(BoostFacebookAdLoader.getInstance(context).getAd());
        for (int i = 0; i < 3; i++) {
            assertTrue(duLoaders[i].getAds().isEmpty());
            assertNull(mvLoaders[i].getCampaign(context));
        }
        MopubAdLoader mopub = MopubAdLoader.getInstance(context);
        assertNull(mopub.getNativeAd());
        assertNull(YeahAdLoader.getInstance(context).getNativeAd());

        // Running the main looper delivers the queued network answers, and only then do the
        // loaders hold ads.
        shadowOf(getMainLooper()).idle();
        // The label given to facebookAds for "pro" comes back through c().g().
        assertEquals("pro fb", ProFacebookAdLoader.getInstance(context).getAd(context, true).c().g());
        assertEquals("boost fb", BoostFacebookAdLoader.getInstance(context).getAd().c().g());
        for (int i = 0; i < 3; i++) {
            assertEquals("du " + i, duLoaders[i].getAds().get(0).nativeAd.getAdTitle());
            assertEquals("mv " + i, mvLoaders[i].getCampaign(context).getAppName());
        }
        assertEquals("yeah", YeahAdLoader.getInstance(context).getNativeAd().getTitle());
        // Only presence is checked for the MoPub ad.
        assertTrue(mopub.getNativeAd() != null);

        // destroy drops the held ad, so the getter returns null afterwards.
        mopub.destroy(context);
        assertNull(mopub.getNativeAd());
    }
}
