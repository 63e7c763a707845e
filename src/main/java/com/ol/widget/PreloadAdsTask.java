/*
 * Warms up the popup's ad loaders in one background pass, then starts the Facebook popup request
 * on the main thread once that pass has finished.
 */
package com.ol.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.charging.ads.BoostFacebookAdLoader;
import com.charging.model.YeahAdLoader;
import com.lib.facebookad.FbNativeAdCache;
import com.ol.ads.BoostDuAdLoader;
import com.ol.ads.BoostMobvistaLoader;
import com.ol.ads.ChargingDuAdLoader;
import com.ol.ads.ChargingMobvistaLoader;
import com.ol.ads.FbPopupAdLoader;
import com.ol.ads.MopubAdLoader;
import com.ol.ads.ProDuAdLoader;
import com.ol.ads.ProFacebookAdLoader;
import com.ol.ads.ProMobvistaLoader;
import com.ol.launcher.LauncherAppState;

/**
 * Gets each of the popup's loaders requesting before the popup shows. FbPopupAdLoader makes a
 * Handler, so it is touched on the main thread.
 */
final class PreloadAdsTask extends AsyncTask<Void, Void, Void> {
    /**
     * Read when the task is made, so LauncherApplication must already have handed its context to
     * LauncherAppState.
     */
    private final Context context = LauncherAppState.getInstance().getContext();

    @Override
    protected Void doInBackground(Void... params) {
        // These calls run off the main thread, one after another, and their results are not kept.
        ProFacebookAdLoader.getInstance(context).getAd(context, false);
        BoostFacebookAdLoader.getInstance(context).getAd();
        FbNativeAdCache.getInstance(context).getAdsManager();
        ProDuAdLoader.getInstance(context).getAds();
        ChargingDuAdLoader.getInstance(context).getAds();
        BoostDuAdLoader.getInstance(context).getAds();
        ProMobvistaLoader.getInstance(context).getCampaign(context);
        ChargingMobvistaLoader.getInstance(context).getCampaign(context);
        BoostMobvistaLoader.getInstance(context).getCampaign(context);
        MopubAdLoader.getInstance(context).getNativeAd();
        // Here the Yeah loader is only fetched through getInstance; no ad call follows.
        YeahAdLoader.getInstance(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs on the main thread, after every call in doInBackground has returned.
        FbPopupAdLoader.getInstance(context).getAd(context);
    }
}
