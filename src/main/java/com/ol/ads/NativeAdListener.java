/*
 * Receives results for the request built in DuNativeAdLoader.requestAds and writes state 2 on
 * error or state 3 on success into the loader. On success it copies the non-null ads into the
 * loader's list and stores the success time that shouldRequest reads.
 */
package com.ol.ads;

import android.content.Context;

import com.duapps.ad.AdError;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.list.AdListArrivalListener;

import java.util.ArrayList;
import java.util.List;

final class NativeAdListener implements AdListArrivalListener {
	final DuNativeAdLoader owner;

	NativeAdListener(DuNativeAdLoader loader) {
		owner = loader;
	}

	@Override
	public final void onAdError(AdError error) {
		owner.loadState = 2;
	}

	@Override
	public final void onAdLoaded(List<NativeAd> ads) {
        owner.loadState = 3;
        // A null or empty result still marks the state loaded and records the time, but leaves the
        // previous ads list as it is.
        if (ads != null && ads.size() > 0) {
            if (owner.ads == null) {
                owner.ads = new ArrayList<>();
            }
            // The list is cleared before refilling, so it holds only the ads of this load.
            owner.ads.clear();
            for (int i = 0; i < ads.size(); i++) {
                NativeAd ad = ads.get(i);
                if (ad != null) {
                    owner.ads.add(ad);
                }
            }
        }
        owner.context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).edit()
                .putLong("pref_du_ad_recent_suc_time", System.currentTimeMillis()).apply();
	}
}
