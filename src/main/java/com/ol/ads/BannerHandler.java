package com.ol.ads;

import android.os.Handler;
import android.os.Message;

/**
 * Only message 1001 is handled; other codes are ignored.
 */
final class BannerHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1001:
				// A request still loading after the timeout is reset
				if (FbBannerAdLoader.loadState == BannerAdState.LOADING) {
                    FbBannerAdLoader.loadState = BannerAdState.IDLE;
				}
				break;
		}
	}
}
