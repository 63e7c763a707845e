package com.lib.facebookad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;

/**
 * The shared pool of Facebook ads that the loaders fall back to, loaded for its own placement.
 */
public class FbNativeAdCache implements NativeAdsManager.Listener {
    private static FbNativeAdCache instance;

    private final Context context;
    private NativeAdsManager adsManager;
    private boolean loading;

    public static FbNativeAdCache getInstance(Context context) {
        if (instance == null) {
            instance = new FbNativeAdCache(context.getApplicationContext());
        }
        return instance;
    }

    private FbNativeAdCache(Context context) {
        this.context = context;
        load();
    }

    private void load() {
        String pid = ChargingVersionService.getFBCachePid(context);
        if (!loading && !TextUtils.isEmpty(pid) && !TextUtils.equals(pid, "0")) {
            adsManager = new NativeAdsManager(context, pid, 2);
            adsManager.setListener(this);
            loading = true;
            adsManager.a(com.facebook.ads.am.e);
        }
    }

    /**
     * The pool's manager while it holds ads; null while it holds none, and then a new request
     * starts.
     */
    public NativeAdsManager getAdsManager() {
        if (adsManager != null && !loading && adsManager.b() > 0) {
            return adsManager;
        }
        load();
        return null;
    }

    @Override
    public void onAdsLoaded() {
        loading = false;
    }

    @Override
    public void onAdError(AdError error) {
        loading = false;
    }
}
