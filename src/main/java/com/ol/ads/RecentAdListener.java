/*
 * Receives load results for the request built in FbRecentAdLoader.loadAd and writes them into that
 * loader's loadState. On success it stores the current time that isRecentAdExpired compares
 * against.
 */
package com.ol.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class RecentAdListener implements NativeAdsManager.Listener {
	final FbRecentAdLoader owner;
	final Context context;

	RecentAdListener(FbRecentAdLoader loader, Context ctx) {
		owner = loader;
		context = ctx;
	}

	@Override
	public final void onAdError(AdError error) {
		Log.e(FbRecentAdLoader.TAG, "onAdError Recent " + error.b());
		// FAILED is retried by getAd only after the interval since the last success has passed.
		owner.loadState = RecentAdState.FAILED;
	}

	@Override
	public final void onAdsLoaded() {
		owner.loadState = RecentAdState.LOADED;
		context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).edit()
				.putLong("pref_fb_ad_recent_suc_time", System.currentTimeMillis()).apply();
	}
}
