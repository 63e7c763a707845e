package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not available here): what an ad tells its
 * listener.
 */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
