/*
 * Handles the timeout message posted by FbPopupAdLoader.loadAd. A request still LOADING becomes
 * IDLE, so getAd can request again. Other message codes are ignored.
 */
package com.ol.ads;

import android.os.Handler;
import android.os.Message;

final class PopupHandler extends Handler {
    final FbPopupAdLoader owner;

	PopupHandler(FbPopupAdLoader loader) {
        owner = loader;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1001:
				// A request still loading after the timeout is reset
				if (owner.loadState == PopupAdState.LOADING) {
                    owner.loadState = PopupAdState.IDLE;
				}
				break;
		}
	}
}
