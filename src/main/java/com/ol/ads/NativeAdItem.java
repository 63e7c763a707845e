package com.ol.ads;

import com.duapps.ad.entity.strategy.NativeAd;

/**
 * One ad as the drawer shows it.
 */
public class NativeAdItem {
    /**
     * Plain fields with no checks; any of them may be null.
     */
    public String title;
    public int adType;
    public String iconUrl;
    public String coverImageUrl;
    public String body;
    public NativeAd duNativeAd;
}
