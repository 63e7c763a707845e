/*
 * Single hook that ClickListenerAdapter calls when a bound ad is clicked.
 */
package com.ol.ads;

public interface ClickCallback {
	void onClick();
}
