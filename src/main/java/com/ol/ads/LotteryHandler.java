/*
 * Handles the timeout message posted by FbLotteryAdLoader.loadAd. A request still LOADING goes
 * back to IDLE, so the next getAd call can request again. Other message codes are ignored.
 */
package com.ol.ads;

import android.os.Handler;
import android.os.Message;

final class LotteryHandler extends Handler {

    final FbLotteryAdLoader owner;

    LotteryHandler(FbLotteryAdLoader loader) {
        owner = loader;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                // A request still loading after the timeout is reset
                if (owner.loadState == LotteryAdState.LOADING) {
                    owner.loadState = LotteryAdState.IDLE;
                }
                break;
        }
    }
}
