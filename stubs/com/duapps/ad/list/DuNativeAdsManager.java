package com.duapps.ad.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.AdError;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DU ads SDK (not available here). It serves the ads that whoever plays the ad
 * network gives for a placement with setAds; with none it answers an error. Answers come on the
 * main thread.
 */
public class DuNativeAdsManager {
    private static final Map<Integer, List<NativeAd>> servedAds = new HashMap<Integer, List<NativeAd>>();

    private final int placementId;
    private final int count;
    private AdListArrivalListener listener;

    /** The ads that the network serves for a placement from now on; none makes it answer errors. */
    public static void setAds(int placementId, NativeAd... ads) {
        servedAds.put(placementId, Arrays.asList(ads));
    }

    public DuNativeAdsManager(Context context, int placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(AdListArrivalListener listener) {
        this.listener = listener;
    }

    /** Loads up to count ads for the placement. */
    public void load() {
        final List<NativeAd> served = servedAds.get(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served == null || served.isEmpty()) {
                    listener.onAdError(new AdError());
                } else {
                    listener.onAdLoaded(new ArrayList<NativeAd>(served.subList(0, Math.min(count, served.size()))));
                }
            }
        });
    }
}
