package com.lib.facebookad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;

/**
 * A pool of Facebook ads for one placement. Its own instance is the shared pool that the loaders
 * fall back to, for its own placement setting.
 */
public class FbNativeAdCache implements NativeAdsManager.Listener {
    private static FbNativeAdCache instance;

    private final Context context;
    private final String placementId;
    private NativeAdsManager adsManager;
    private boolean loading;

    /**
     * The shared pool uses "fb_cache_pid", read once when the pool is first made.
     */
    public static FbNativeAdCache getInstance(Context context) {
        if (instance == null) {
            instance = new FbNativeAdCache(context.getApplicationContext(),
                    ChargingVersionService.getFBCachePid(context));
        }
        return instance;
    }

    /**
     * Subclasses pass their own placement; the first request starts here, in the constructor.
     */
    protected FbNativeAdCache(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        load();
    }

    private void load() {
        // No request while one is out, and none for an empty id or "0", which turn the placement
        // off; getAdsManager then always returns null.
        if (!loading && !TextUtils.isEmpty(placementId) && !TextUtils.equals(placementId, "0")) {
            // Each load makes a new manager asking for 2 ads and drops the previous one with
            // whatever it held.
            adsManager = new NativeAdsManager(context, placementId, 2);
            adsManager.setListener(this);
            // Set before the request, so a callback that arrives during it clears the flag instead
            // of being overwritten.
            loading = true;
            adsManager.a(com.facebook.ads.am.e);
        }
    }

    /**
     * The pool's manager while it holds ads; null while it holds none, and then a new request
     * starts.
     */
    public NativeAdsManager getAdsManager() {
        // Not while loading, because the manager is then the new one still waiting.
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
        // Errors clear the flag too, so the next getAdsManager call tries again.
        loading = false;
    }
}
