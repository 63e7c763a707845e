package com.ol.launcher;

import android.graphics.Bitmap;

import com.facebook.ads.NativeAd;
import com.image.loader.ImageLoader;

/**
 * An ad shown among the drawer's apps; the image loader hands it its icon.
 */
public class SuggestAppInfo extends AppInfo implements ImageLoader.Target {
    /** What kind of ad it is: 102 a Facebook ad, 109 a DU ad. */
    public int infoType;
    public NativeAd mNativeAdWeak;
    public com.duapps.ad.entity.strategy.NativeAd mDuNativeAd;

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // iconBitmap stays null until the loader calls back; a later call replaces the bitmap.
        iconBitmap = bitmap;
    }
}
