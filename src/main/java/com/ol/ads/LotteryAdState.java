package com.ol.ads;

/**
 * The load states of BannerAdState, for the lottery ads.
 */
public interface LotteryAdState extends BannerAdState {
}
