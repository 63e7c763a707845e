package com.ol.ads;

/**
 * The load states of BannerAdState, for the recent ads.
 */
public interface RecentAdState extends BannerAdState {
}
