package com.duapps.ad;

/**
 * Stand-in for the DU ads SDK (not available here): a failed request.
 */
public class AdError {
}
