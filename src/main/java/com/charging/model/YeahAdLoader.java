package com.charging.model;

import android.content.Context;

import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.MultiAdsEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup's Yeah (CloudTech) ads, requested as soon as it is made; each is shown once. A click
 * on one is told to the listener that the popup sets.
 */
public class YeahAdLoader implements MultiAdsEventListener {
    private static YeahAdLoader instance;

    private final Context context;
    private final List<CTAdvanceNative> ads = new ArrayList<CTAdvanceNative>();
    private boolean loading;
    private MultiAdsEventListener adsEventListener;

    /**
     * The first call also starts the first request, from the constructor; only the application
     * context is kept.
     */
    public static YeahAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new YeahAdLoader(context.getApplicationContext());
        }
        return instance;
    }

    private YeahAdLoader(Context context) {
        this.context = context;
        load();
    }

    private void load() {
        // Keeps a second request from starting while one is out; success and failure both clear
        // it.
        if (!loading) {
            loading = true;
            // Asks for 2 ads; after a failure the pool stays empty until the next getNativeAd call
            // asks again.
            CTAdvanceNative.loadAds(context, "YOUR_YEAH_SLOT_ID" /* Yeah slot id placeholder */, 2, this);
        }
    }

    /** The next ad, taken from those it holds, or null while it holds none, and then a request starts. */
    public CTAdvanceNative getNativeAd() {
        if (ads.isEmpty()) {
            load();
            return null;
        }
        // Removed so that each ad is shown only once.
        return ads.remove(0);
    }

    public void setAdsEventListener(MultiAdsEventListener listener) {
        adsEventListener = listener;
    }

    @Override
    public void onAdsLoaded(List<CTAdvanceNative> loaded) {
        loading = false;
        // Appended, so ads from earlier loads are handed out first.
        ads.addAll(loaded);
    }

    @Override
    public void onAdsFailed(String error) {
        loading = false;
    }

    @Override
    public void onAdClicked(CTAdvanceNative ad) {
        if (adsEventListener != null) {
            adsEventListener.onAdClicked(ad);
        }
    }
}
