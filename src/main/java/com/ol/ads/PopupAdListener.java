/*
 * Receives load results for the request built in FbPopupAdLoader.loadAd and writes them into that
 * loader's loadState. On success it also stores the current time under the key getAd reads to
 * judge expiry, so the two spellings must stay the same.
 */
package com.ol.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class PopupAdListener implements NativeAdsManager.Listener {

	final FbPopupAdLoader owner;
    final Context context;

    PopupAdListener(FbPopupAdLoader loader, Context ctx) {
        owner = loader;
        this.context = ctx;
    }

	@Override
	public final void onAdError(AdError error) {
		Log.e(FbPopupAdLoader.TAG, "onAdError charigng popup " + error.b());
		// FAILED sends the next getAd call into its request-and-log branch.
		owner.loadState = PopupAdState.FAILED;
	}

	@Override
	public final void onAdsLoaded() {
		owner.loadState = PopupAdState.LOADED;
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS)
                .edit().putLong("pref_fb_ad_charigng_popup_suc_time",
                                System.currentTimeMillis()).apply();
	}
}
