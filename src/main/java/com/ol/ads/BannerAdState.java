package com.ol.ads;

/**
 * Where an ad loader's request stands.
 */
public interface BannerAdState {
    /**
     * A request goes from IDLE to LOADING, then to FAILED or LOADED.
     */
    int IDLE = 0;
    int LOADING = 1;
    int FAILED = 2;
    int LOADED = 3;
}
