package com.ol.ads;

import com.duapps.ad.entity.strategy.NativeAd;

/**
 * A DU ad held by a popup loader.
 */
public class DuNativeAd {
    public NativeAd nativeAd;

    /**
     * Package-private, so only the loaders in this package wrap DU ads.
     */
    DuNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
