package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not available here): why a request failed.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
