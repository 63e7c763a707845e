package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not available here): what a load caches.
 */
public enum am {
    e
}
