/*
 * Checks that the ad card shows each network's ad title and icon and passes a click to its
 * listener, using ads that the tests build from local icon files. Every card gets the same
 * counting listener, so the count rises by one for each network in turn. The MoPub ad goes through
 * MopubAdLoader and uses the card that the ad builds itself.
 */
package com.charging.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloudtech.ads.core.CTAdvanceNative;
import com.launcher.ol.R;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mopub.nativeads.MoPubNative;
import com.ol.ads.DrawerAdLoadersTest;
import com.ol.ads.MopubAdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdRecommendViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * An array so the anonymous listener can change it; each new test instance starts it at 0.
     */
    private final int[] clicks = new int[1];
    private String icon;

    @Before
    public void setUp() throws IOException {
        // Loader singletons and served ads live in static fields, so they are cleared before each
        // test.
        DrawerAdLoadersTest.resetAdState();
        icon = DrawerAdLoadersTest.icon(context, "icon");
    }

    private FacebookAdRecommendView card() {
        // Inflated with no parent; the Yeah case below then checks which parent binding gives it.
        FacebookAdRecommendView card = (FacebookAdRecommendView) LayoutInflater.from(context)
                .inflate(R.layout.facebook_ad_recommend, null);
        card.setAdViewListener(new FacebookAdRecommendView.AdViewListener() {
            @Override
            public void onAdClick() {
                clicks[0]++;
            }
        });
        return card;
    }

    private static String title(FacebookAdRecommendView card) {
        return ((TextView) card.findViewById(R.id.ad_title)).getText().toString();
    }

    @Test
    public void showsEachNetworksAdAndReportsItsClick() throws IOException {
        FacebookAdRecommendView card = card();
        card.bindFacebookAd(DrawerAdLoadersTest.facebookAds(context, "fb")[0], context);
        assertEquals("fb", title(card));
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.ad_icon)).getDrawable()).getBitmap());
        // The Facebook click is made on the inner container, not on the card itself.
        card.findViewById(R.id.fb_recommend_container).performClick();
        assertEquals(1, clicks[0]);

        card = card();
        com.duapps.ad.entity.strategy.NativeAd duAd = new com.duapps.ad.entity.strategy.NativeAd("du", "b", icon, null);
        card.bindDuAd(duAd);
        // The DU ad takes the card as its clickable view, so the plain card click below is
        // expected to reach the listener.
        duAd.registerViewForInteraction(card);
        assertEquals("du", title(card));
        card.performClick();
        assertEquals(2, clicks[0]);

        card = card();
        Campaign campaign = new Campaign("mv", "d", icon);
        final Campaign[] clicked = new Campaign[1];
        MvNativeHandler handler = new MvNativeHandler(context, "unit");
        handler.setAdListener(new MvNativeHandler.NativeAdListener() {
            public void onAdLoaded(List<Campaign> campaigns) {}
            public void onAdLoadError(String message) {}
            public void onAdClick(Campaign c) {
                clicked[0] = c;
            }
        });
        card.bindCampaign(campaign);
        // The Mobvista click must reach both the card's listener, bringing the count to 3, and the
        // handler's listener, which must get the same campaign.
        handler.registerView(card, campaign);
        assertEquals("mv", title(card));
        card.performClick();
        assertEquals(3, clicks[0]);
        assertSame(campaign, clicked[0]);

        card = card();
        CTAdvanceNative yeah = new CTAdvanceNative(context, "yeah", "d", icon);
        card.bindYeahAd(yeah, "boost");
        // Binding a Yeah ad places the card inside the CTAdvanceNative view.
        assertSame(yeah, card.getParent());
        assertEquals("yeah", title(card));
        card.performClick();
        assertEquals(4, clicks[0]);
    }

    @Test
    public void mopubAdIsShownInTheCard() {
        MoPubNative.setAd("YOUR_MOPUB_AD_UNIT_ID", new com.mopub.nativeads.NativeAd("mopub", "text", icon));
        // The first call's result is not used; the ad is expected only after the main looper has
        // run.
        MopubAdLoader.getInstance(context).getNativeAd();
        shadowOf(getMainLooper()).idle();
        com.mopub.nativeads.NativeAd ad = MopubAdLoader.getInstance(context).getNativeAd();
        // The ad builds its own view, which must be the recommend card for the cast to hold.
        FacebookAdRecommendView card = (FacebookAdRecommendView) ad.createAdView(context, null);
        ad.renderAdView(card);
        assertEquals("mopub", title(card));
    }
}
