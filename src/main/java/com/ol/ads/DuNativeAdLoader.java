/*
 * Keeps one process-wide loader for native ads from DuNativeAdsManager and turns the loaded ads
 * into at most two suggestion entries for the launcher. The constructor, collectAds and refresh
 * each start a request through requestAds when the state and the stored success time allow it.
 * NativeAdListener then writes loadState and the ads list back into this object and records the
 * success time that shouldRequest compares against. getSuggestApps is the public entry point: it
 * skips landscape, copies the loaded ads into NativeAdItem records and keeps only those whose icon
 * bitmap is available.
 */
package com.ol.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.list.DuNativeAdsManager;
import com.image.loader.ImageLoader;
import com.lib.ch.ChargingVersionService;
import com.ol.launcher.AppInfo;
import com.ol.launcher.SuggestAppInfo;

import java.util.ArrayList;
import java.util.List;

public class DuNativeAdLoader {
    /**
     * Created lazily by getInstance without synchronization; the first caller's context supplies
     * the application context used from then on.
     */
    private static DuNativeAdLoader instance;
    public static final String TAG = DuNativeAdLoader.class.getName();
    Context context;
    private boolean sdkEnabled = false;

    public static DuNativeAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new DuNativeAdLoader(context);
        }
        return instance;
    }

    private DuNativeAdLoader(Context context) {
        // Keeping the application context avoids holding a caller's Activity in this long-lived
        // singleton.
        this.context = context.getApplicationContext();
        // The SDK switch is read here and again on each refresh call; collectAds uses whatever
        // value was read last.
        this.sdkEnabled = ChargingVersionService.isUseDuSdk(this.context);
        if (shouldRequest() && sdkEnabled) {
            requestAds();
        }
    }

    // 0: idle, 1: loading, 2: failed, 3: loaded
    int loadState = 0;

    /**
     * NativeAdListener.onAdLoaded fills this with the non-null ads of the latest load that
     * returned results; it stays null until the first such load.
     */
    List<NativeAd> ads;

    private void requestAds() {
        // Each call builds a fresh manager that asks for three ads. loadState is set to loading
        // before load(), so collectAds and refresh, which only request in states 0 or 2, do not
        // start a second request meanwhile.
        adsManager = new DuNativeAdsManager(context, 0 /* DU placement id placeholder */, 3);
        adsManager.setListener(new NativeAdListener(this));
        loadState = 1;
        adsManager.load();
    }

    /**
     * Converts records in order until two entries are collected. A record is skipped, not counted,
     * when its icon bitmap is still null after the image load call, so later records can fill the
     * slots. Example: with three records where the first has no icon, the second and third are
     * returned.
     */
    private static ArrayList<AppInfo> toAppInfos(Context context, ArrayList<NativeAdItem> arrayList) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        int i = 0;
        while (i < arrayList.size() && apps.size() < 2) {
            NativeAdItem appAd = arrayList.get(i);
            SuggestAppInfo item = new SuggestAppInfo();
            item.title = appAd.title;
            if (!TextUtils.isEmpty(appAd.iconUrl)) {
                ImageLoader.with(context).load(appAd.iconUrl).into(item);
            }
            if (item.iconBitmap != null) {
                item.infoType = 109;
                item.mDuNativeAd = appAd.duNativeAd;
                apps.add(item);
            }
            i++;
        }
        return apps;
    }

    /**
     * Returns null unless the state is loaded and the ads list is non-empty. In the idle or failed
     * state it may start a request instead, and while loading it does nothing.
     */
    private ArrayList<NativeAdItem> collectAds() {
        ArrayList<NativeAdItem> adAppInfos = null;
        if (sdkEnabled) {
            if (loadState == 0 || loadState == 2) {
                // Idle always requests, while a failed load retries only once the interval since
                // the last success has passed.
                if (loadState == 0 || shouldRequest()) {
                    requestAds();
                }
            } else if (loadState == 3 && ads != null && ads.size() > 0) {
                adAppInfos = new ArrayList<>();
                adAppInfos.clear();
                if (ads != null && ads.size() > 0) {
                    for (int i = 0; i < ads.size(); i++) {
                        NativeAd nativeAd = ads.get(i);
                        NativeAdItem appAd = new NativeAdItem();
                        appAd.title = nativeAd.getAdTitle();
                        appAd.adType = 5;
                        appAd.iconUrl = nativeAd.getAdIconUrl();
                        appAd.coverImageUrl = nativeAd.getAdCoverImageUrl();
                        appAd.body = nativeAd.getAdBody();
                        appAd.duNativeAd = nativeAd;
                        adAppInfos.add(appAd);
                    }
                }
                // After the cached ads are handed out, a new request starts once they are older
                // than the interval. The records built above are a separate list, so a later
                // reload that clears ads does not empty them.
                if (shouldRequest()) {
                    requestAds();
                }
            }
        }
        return adAppInfos;
    }

    /**
     * Always returns a list, which is empty in landscape or when nothing is loaded; calling it may
     * also trigger a request through collectAds.
     */
    public static ArrayList<AppInfo> getSuggestApps(Context context) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        // No ads are shown in landscape
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!isLandscape) {
            ArrayList<NativeAdItem> adAppInfos = getInstance(context).collectAds();
            if (adAppInfos != null) {
                apps = toAppInfos(context, adAppInfos);
            }
        }
        return apps;
    }

    /**
     * Re-reads the SDK switch and applies the same request rules as collectAds without building a
     * list; if the switch is now off, nothing is requested.
     */
    public final void refresh() {
        this.sdkEnabled = ChargingVersionService.isUseDuSdk(this.context);
        if (this.sdkEnabled) {
            if (loadState == 0 || loadState == 2) {
                if (loadState == 0 || shouldRequest()) {
                    requestAds();
                }
            } else if (loadState == 3 && this.ads != null && this.ads.size() > 0 && shouldRequest()) {
                requestAds();
            }
        }
    }

    private DuNativeAdsManager adsManager;

    /**
     * True when more than the interval has passed since the stored success time; the configured
     * value is in minutes and is converted to milliseconds. Example: a value of 30 gives 1,800,000
     * ms, so a success 40 minutes ago (2,400,000 ms) returns true. With no stored time, the
     * default of -1 makes the difference larger than any normal interval.
     */
    private boolean shouldRequest() {
        long mills = ChargingVersionService.getFBAdIntermit(context) * 60 * 1000;
        long recentSucTime = this.context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).getLong("pref_du_ad_recent_suc_time", -1);
        long currentTime = System.currentTimeMillis();
        if (currentTime - recentSucTime > mills) {
            return true;
        }
        return false;
    }
}
