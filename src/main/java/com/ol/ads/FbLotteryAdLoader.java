/*
 * Keeps one process-wide loader for the lottery popup's native ads and hands out the loaded
 * NativeAdsManager through getAd. loadState is an instance field. LotteryAdListener sets it to
 * LOADED or FAILED, and LotteryHandler resets it from LOADING to IDLE five minutes after a request
 * if nothing has arrived. The constructor requests right away without an expiry check, and getAd
 * requests again when the state is IDLE or FAILED or when the loaded ads are older than the
 * configured interval.
 */
package com.ol.ads;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;
import com.ol.analytics.Analytics;

public class FbLotteryAdLoader {

    public static final String TAG = FbLotteryAdLoader.class.getName();

    private static FbLotteryAdLoader instance;

    private NativeAdsManager adsManager;

    /**
     * Created on the thread that first calls getInstance and bound to that thread's Looper, so the
     * timeout runs on that thread.
     */
    private LotteryHandler handler;

    int loadState = LotteryAdState.IDLE;

    public static FbLotteryAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new FbLotteryAdLoader(context.getApplicationContext());
        }
        return instance;
    }

    private static int adCount = 2;
    /**
     * Empty when the configured id is "-1" or "0", which keeps loadAd from requesting.
     */
    private static String lotteryPid;

    private FbLotteryAdLoader(Context context) {
        this.handler = new LotteryHandler(this);
        String fbPid = ChargingVersionService.getFBLotteryPid(context);
        if (!TextUtils.equals(fbPid, "-1") && !TextUtils.equals(fbPid, "0")) {
            lotteryPid = fbPid;
        } else {
            lotteryPid = "";
        }
        // This loader asks for four ads per request, replacing the initial value of 2.
        adCount = 4;
        loadAd(context);
    }

    private final int refreshWhat = 1001;

    private void loadAd(Context context) {
        if (ChargingVersionService.isMatchServicePkg(context)) {
            // LOADED and LOADING block a new request; getAd must reset LOADED to IDLE before an
            // expired set can be replaced.
            if (loadState != LotteryAdState.LOADED && loadState != LotteryAdState.LOADING) {
                if (!TextUtils.isEmpty(lotteryPid)) {
                    final LotteryAdListener listener = new LotteryAdListener(this, context);
                    adsManager = new NativeAdsManager(context, lotteryPid, adCount);
                    adsManager.setListener(listener);
                    loadState = LotteryAdState.LOADING;
                    Analytics.logEvent(context, "thread_num_at_fb_get_ad_para_lottery", "" + Thread.activeCount());
                    adsManager.a(com.facebook.ads.am.e);
                    if (handler != null) {
                        // Time out the request after five minutes; an earlier request's timeout is dropped
                        handler.removeMessages(refreshWhat);
                        Message msg = handler.obtainMessage();
                        msg.what = refreshWhat;
                        handler.sendMessageDelayed(msg, 300000);
                    }
                }
            }
        }
    }

    public final NativeAdsManager getAd(Context context) {
        Context ctx = context.getApplicationContext();
        NativeAdsManager ad = null;
        // IDLE and FAILED always request, with no expiry check, while LOADING returns null.
        if (loadState != LotteryAdState.IDLE && loadState != LotteryAdState.FAILED) {
            if (loadState == LotteryAdState.LOADED) {
                // Captured before loadAd replaces adsManager, so expired but loaded ads are still
                // returned one more time.
                ad = this.adsManager;
                // Starts as expired and is cleared only when a success time is stored and is no
                // older than the interval. Example: a value of 30 gives 1,800,000 ms, so a success
                // 31 minutes ago (1,860,000 ms) is expired and triggers a reload.
                boolean expired = true;
                long mills = ChargingVersionService.getFBAdIntermit(ctx) * 60 * 1000;
                long recentSucTime = ctx.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).getLong("pref_fb_ad_lottery_popup_suc_time", -1);
                long curtime = System.currentTimeMillis();
                if (recentSucTime >= 0 && curtime - recentSucTime <= mills) {
                    expired = false;
                }
                if (expired) {
                    loadState = LotteryAdState.IDLE;
                    loadAd(ctx);
                }
            }
        } else {
            loadAd(ctx);
        }
        return ad;
    }
}
