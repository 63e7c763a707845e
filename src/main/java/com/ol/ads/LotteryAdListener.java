/*
 * Receives load results for the request built in FbLotteryAdLoader.loadAd and writes them into
 * that loader's loadState. On success it also stores the current time under the key that getAd
 * reads to decide whether the loaded ads have expired.
 */
package com.ol.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class LotteryAdListener implements NativeAdsManager.Listener {

    final FbLotteryAdLoader owner;
    final Context context;

    LotteryAdListener(FbLotteryAdLoader loader, Context ctx) {
        owner = loader;
        this.context = ctx;
    }

    @Override
    public final void onAdError(AdError error) {
        Log.e(FbLotteryAdLoader.TAG, "onAdError lottery popup " + error.b());
        // FAILED makes the next getAd call request again right away.
        owner.loadState = LotteryAdState.FAILED;
    }

    @Override
    public final void onAdsLoaded() {
        owner.loadState = LotteryAdState.LOADED;
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS)
                .edit().putLong("pref_fb_ad_lottery_popup_suc_time",
                        System.currentTimeMillis()).apply();
    }
}
