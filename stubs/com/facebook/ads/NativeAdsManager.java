package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK (not available here). It serves the ads that
 * whoever plays the ad network gives for a placement with setAds; with none it answers an error.
 * Answers come on the main thread, after the delay that setAnswerDelay sets (none at first).
 */
public class NativeAdsManager {
    /** Told how a load ended. */
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private static final Map<String, List<NativeAd>> servedAds = new HashMap<String, List<NativeAd>>();
    private static long answerDelay;

    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<NativeAd>();
    private int next;
    private Listener listener;

    /** The ads that the network serves for a placement from now on; none makes it answer errors. */
    public static void setAds(String placementId, NativeAd... ads) {
        servedAds.put(placementId, Arrays.asList(ads));
    }

    /** How long the network takes to answer, in ms. */
    public static void setAnswerDelay(long millis) {
        answerDelay = millis;
    }

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads up to count ads for the placement. */
    public void a(am cache) {
        final List<NativeAd> served = servedAds.get(placementId);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (served == null || served.isEmpty()) {
                    listener.onAdError(new AdError("No fill"));
                    return;
                }
                ads.clear();
                ads.addAll(served.subList(0, Math.min(count, served.size())));
                listener.onAdsLoaded();
            }
        }, answerDelay);
    }

    /** How many ads it holds. */
    public int b() {
        return ads.size();
    }

    /** The next ad, in turn, or null when it holds none. */
    public NativeAd c() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }
}
