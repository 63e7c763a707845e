package com.ol.ads;

import android.content.Context;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Mobvista campaigns for one of the popup's modes, loaded for its ad unit.
 */
public abstract class PopupMobvistaLoader implements MvNativeHandler.NativeAdListener {
    private final MvNativeHandler nativeHandler;
    private final List<Campaign> campaigns = new ArrayList<Campaign>();
    private boolean loading;

    PopupMobvistaLoader(Context context, String unitId) {
        nativeHandler = new MvNativeHandler(context.getApplicationContext(), unitId);
        nativeHandler.setAdListener(this);
    }

    /**
     * The first campaign it holds, or null while it holds none, and then a request starts.
     */
    public Campaign getCampaign(Context context) {
        if (campaigns.isEmpty()) {
            if (!loading) {
                loading = true;
                nativeHandler.load();
            }
            return null;
        }
        // Not removed: each call returns this same campaign while the list holds it.
        return campaigns.get(0);
    }

    /** The handler that registers a shown campaign's view for clicks. */
    public MvNativeHandler getNativeHandler() {
        return nativeHandler;
    }

    @Override
    public void onAdLoaded(List<Campaign> loaded) {
        loading = false;
        // Replaced as a whole; an empty result leaves the list empty, so the next call asks again.
        campaigns.clear();
        campaigns.addAll(loaded);
    }

    @Override
    public void onAdLoadError(String message) {
        loading = false;
    }

    /**
     * Clicks are not passed on from here.
     */
    @Override
    public void onAdClick(Campaign campaign) {
    }
}
