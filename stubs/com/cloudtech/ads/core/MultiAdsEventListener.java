package com.cloudtech.ads.core;

import java.util.List;

/**
 * Stand-in for the CloudTech (Yeah) ads SDK (not available here): told how a load ended, and of
 * clicks on its ads.
 */
public interface MultiAdsEventListener {
    void onAdsLoaded(List<CTAdvanceNative> ads);

    void onAdsFailed(String error);

    void onAdClicked(CTAdvanceNative ad);
}
