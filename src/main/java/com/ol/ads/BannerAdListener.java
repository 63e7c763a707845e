/*
 * Receives load results for the banner request built in FbBannerAdLoader.loadBannerAd and writes
 * them into that loader's static loadState. On success it also stores the current time under the
 * preference key that FbBannerAdLoader.isBannerAdExpired reads, which restarts the expiry
 * interval.
 */
package com.ol.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class BannerAdListener implements NativeAdsManager.Listener {
	final FbBannerAdLoader owner;
	final Context context;

	BannerAdListener(FbBannerAdLoader loader, Context ctx) {
		owner = loader;
		context = ctx;
	}

	@Override
	public final void onAdError(AdError error) {
		Log.e(FbBannerAdLoader.TAG, "onAdError Recent banner " + error.b());
        // FAILED lets the next getBannerAd call request again once the ads have expired or no
        // manager exists.
        FbBannerAdLoader.loadState = BannerAdState.FAILED;
	}

	@Override
	public final void onAdsLoaded() {
        FbBannerAdLoader.loadState = BannerAdState.LOADED;
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS)
                .edit().putLong("pref_fb_ad_recent_banner_suc_time",
                                System.currentTimeMillis()).apply();
	}
}
