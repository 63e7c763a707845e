package com.ol.ads;

import android.content.Context;

import com.duapps.ad.AdError;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.list.AdListArrivalListener;
import com.duapps.ad.list.DuNativeAdsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * DU ads for one of the popup's modes, loaded for its placement and held until the next load.
 */
public abstract class PopupDuAdLoader implements AdListArrivalListener {
    private final DuNativeAdsManager adsManager;
    private final ArrayList<DuNativeAd> ads = new ArrayList<DuNativeAd>();
    private boolean loading;

    PopupDuAdLoader(Context context, int placementId) {
        adsManager = new DuNativeAdsManager(context.getApplicationContext(), placementId, 3);
        adsManager.setListener(this);
    }

    /**
     * The ads it holds. While it holds none the list is empty and a request starts.
     */
    public ArrayList<DuNativeAd> getAds() {
        // The live list is returned, not a copy: ads arriving later show up in it, and the
        // caller's removals shrink the pool.
        if (ads.isEmpty() && !loading) {
            loading = true;
            adsManager.load();
        }
        return ads;
    }

    @Override
    public void onAdLoaded(List<NativeAd> loaded) {
        loading = false;
        // A load replaces everything held; an empty result leaves the list empty, so the next call
        // asks again.
        ads.clear();
        for (NativeAd ad : loaded) {
            ads.add(new DuNativeAd(ad));
        }
    }

    @Override
    public void onAdError(AdError error) {
        loading = false;
    }
}
