package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;

/**
 * Stand-in for the MoPub SDK (not available here): a native ad, made by whoever plays the ad
 * network and served through MoPubNative, shown in the layout of its ViewBinder.
 */
public class NativeAd {
    private final String title;
    private final String text;
    private final String iconUrl;
    ViewBinder binder;

    public NativeAd(String title, String text, String iconUrl) {
        this.title = title;
        this.text = text;
        this.iconUrl = iconUrl;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
    }

    /** Puts the ad's title, text and icon into the view's parts. */
    public void renderAdView(View view) {
        ((TextView) view.findViewById(binder.titleId)).setText(title);
        ((TextView) view.findViewById(binder.textId)).setText(text);
        final ImageView iconView = view.findViewById(binder.iconImageId);
        ImageLoader.with(view.getContext()).load(iconUrl).into(new ImageLoader.Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                iconView.setImageBitmap(bitmap);
            }
        });
    }

    /** A click on the view is a click on the ad; the stand-in logs it. */
    public void prepare(View view) {
        // Here a click only logs; the real SDK also tracks impressions and opens the ad.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("MoPubNativeAd", "clicked " + title);
            }
        });
    }
}
