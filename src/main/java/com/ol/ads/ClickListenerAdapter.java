/*
 * Adapts the com.facebook.ads AdListener interface to a ClickCallback: only clicks are passed on,
 * and load, error and impression events are ignored.
 */
package com.ol.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class ClickListenerAdapter implements AdListener {
	private ClickCallback callback;

	public ClickListenerAdapter(ClickCallback callback) {
		// The callback must be non-null, because onAdClicked calls it without a check.
		this.callback = callback;
	}

	@Override
	public final void onAdLoaded(Ad ad) {
	}

	@Override
	public final void onError(Ad ad, AdError error) {
	}

	@Override
	public final void onAdClicked(Ad ad) {
		callback.onClick();
	}

	@Override
	public final void onLoggingImpression(Ad ad) {
	}
}
