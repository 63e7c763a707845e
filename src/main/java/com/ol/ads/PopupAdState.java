package com.ol.ads;

/**
 * The load states of BannerAdState, for the popup ads.
 */
public interface PopupAdState extends BannerAdState {
}
