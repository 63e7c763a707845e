/*
 * Handles the timeout message posted by FbRecentAdLoader.loadAd. A request still LOADING becomes
 * IDLE, and other message codes are ignored.
 */
package com.ol.ads;

import android.os.Handler;
import android.os.Message;

final class RecentHandler extends Handler {
	final FbRecentAdLoader owner;

	RecentHandler(FbRecentAdLoader loader) {
		owner = loader;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1001:
				// A request still loading after the timeout is reset
				if (owner.loadState == RecentAdState.LOADING) {
					owner.loadState = RecentAdState.IDLE;
				}
				break;
		}
	}
}
